-- Schema of the bundled database lotto.db (see LottoDatabase, LottoDbHandler and the table classes).
CREATE TABLE lottoDrawType (_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT NOT NULL, country TEXT NOT NULL);
CREATE TABLE lottoNrType (_id INTEGER PRIMARY KEY AUTOINCREMENT, fk_lottoDrawType_id INTEGER NOT NULL, type TEXT NOT NULL,
  FOREIGN KEY(fk_lottoDrawType_id) REFERENCES lottoDrawType(_id));
CREATE TABLE lottoNr (_id INTEGER PRIMARY KEY AUTOINCREMENT, fk_lottoNrType_id INTEGER NOT NULL, nr INTEGER NOT NULL,
  FOREIGN KEY(fk_lottoNrType_id) REFERENCES lottoNrType(_id));
CREATE TABLE lottoDraw (_id INTEGER PRIMARY KEY AUTOINCREMENT, fk_lottoDrawType_id INTEGER NOT NULL, dayOfWeek TEXT NOT NULL,
  drawDate TEXT NOT NULL, drawDate_year LONG NOT NULL, drawDate_month LONG NOT NULL, drawDate_day LONG NOT NULL,
  drawNrs_draworder TEXT NULL, drawNrs_ascending TEXT NOT NULL,
  FOREIGN KEY(fk_lottoDrawType_id) REFERENCES lottoDrawType(_id));
CREATE TABLE lottoDrawNr (_id INTEGER PRIMARY KEY AUTOINCREMENT, fk_lottoDraw_id INTEGER NOT NULL, fk_lottoNr_id INTEGER NOT NULL, orderNr INTEGER,
  FOREIGN KEY(fk_lottoDraw_id) REFERENCES lottoDraw(_id), FOREIGN KEY(fk_lottoNr_id) REFERENCES lottoNr(_id));
CREATE TABLE lottoStatisticsNr (_id INTEGER PRIMARY KEY AUTOINCREMENT, fk_lottoNr_id INTEGER NOT NULL, lottoCount LONG NOT NULL,
  fk_lottoDraw_id INTEGER, lastDrawDate TEXT,
  FOREIGN KEY(fk_lottoNr_id) REFERENCES lottoNr(_id), FOREIGN KEY(fk_lottoDraw_id) REFERENCES lottoDraw(_id));
CREATE TABLE joker (_id INTEGER PRIMARY KEY AUTOINCREMENT, fk_lottoDraw_id INTEGER NOT NULL, nr TEXT NOT NULL,
  FOREIGN KEY(fk_lottoDraw_id) REFERENCES lottoDraw(_id));
CREATE TABLE super6 (_id INTEGER PRIMARY KEY AUTOINCREMENT, fk_lottoDraw_id INTEGER NOT NULL, nr TEXT NOT NULL,
  FOREIGN KEY(fk_lottoDraw_id) REFERENCES lottoDraw(_id));
CREATE TABLE spiel77 (_id INTEGER PRIMARY KEY AUTOINCREMENT, fk_lottoDraw_id INTEGER NOT NULL, nr TEXT NOT NULL,
  FOREIGN KEY(fk_lottoDraw_id) REFERENCES lottoDraw(_id));
