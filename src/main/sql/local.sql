-- 本地数据库 prirozaLocalSqlite.sqlite：用户、收藏、错题本、答题记录（空表）及离线题库版本号
CREATE TABLE offlineVersion (version REAL);
INSERT INTO offlineVersion (version) VALUES (1.0);

CREATE TABLE userInfoTable (
	uid INTEGER,
	userNickName TEXT,
	userEmail TEXT,
	userPhoneNumber TEXT,
	userPassword TEXT,
	userIcon TEXT,
	userTodayNumber INTEGER,
	userWeekNumber INTEGER,
	userTotalAnswerNumber INTEGER,
	userTotlRightNumber INTEGER,
	syncDate TEXT
);

CREATE TABLE favouriteKnowledgeTable (
	moduleName TEXT,
	favouriteKnowledgeFatherID TEXT,
	favouriteKonwledgeID TEXT,
	favouriteFatherTitle TEXT,
	favouriteContentTitle TEXT,
	favouriteTime TEXT
);

CREATE TABLE favouriteLawTable (
	favouriteLawID TEXT,
	favouriteLawLastLevelName TEXT,
	favouriteLawContent TEXT,
	favouriteLawTime TEXT
);

CREATE TABLE favouriteQuestionTable (
	questionID TEXT,
	isRealQuestion INTEGER,
	questionContent TEXT,
	questionCategory TEXT,
	questionType TEXT,
	favouriteTime TEXT
);

CREATE TABLE errorBookTable (
	questionID TEXT,
	moduleID TEXT,
	recordTime TEXT
);

CREATE TABLE answerDetailTable (
	examID TEXT,
	booksheetID TEXT,
	questionID TEXT,
	optionType TEXT,
	questionTitle TEXT,
	isReal INTEGER,
	year INTEGER,
	userAnswer TEXT,
	rightFlag INTEGER,
	favouriteFlag INTEGER,
	costTime INTEGER,
	moduleID TEXT,
	recordTime TEXT
);

CREATE TABLE examRecordTable (
	examID TEXT,
	booksheetID TEXT,
	moduleID TEXT,
	booksheetName TEXT,
	belongClass TEXT,
	rightNumber INTEGER,
	totalNumber INTEGER,
	costTime INTEGER,
	recordTime TEXT,
	finishFlag TEXT
);
