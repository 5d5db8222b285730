-- placeholder until the schema lands
CREATE TABLE userInfoTable (uid INTEGER);
