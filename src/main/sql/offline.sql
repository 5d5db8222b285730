-- placeholder until the schema lands
CREATE TABLE offlineVersion (version REAL);
