CREATE TABLE series (_id INTEGER PRIMARY KEY, code TEXT, series TEXT, operator TEXT, circle TEXT);
INSERT INTO series (code, series, operator, circle) VALUES
('91', '9810', 'Airtel', 'Delhi'),
('91', '9811', 'Vodafone', 'Delhi'),
('91', '9868', 'Dolphin', 'Delhi'),
('91', '9820', 'Vodafone', 'Mumbai'),
('91', '9821', 'Loop Mobile', 'Mumbai'),
('91', '9822', 'Idea', 'Maharashtra'),
('91', '9830', 'Vodafone', 'Kolkata'),
('91', '9841', 'Aircel', 'Chennai'),
('91', '9845', 'Airtel', 'Karnataka'),
('91', '9848', 'Idea', 'Andhra Pradesh'),
('92', '3001', 'Mobilink', 'Pakistan'),
('92', '3101', 'Zong', 'Pakistan'),
('92', '3551', 'SCOM', 'Azad Kashmir');
