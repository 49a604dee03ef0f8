#!/usr/bin/env python3
"""Makes the bundled database lotto.db (usage: make_db.py OUT_FILE).

Tables from schema.sql; reference rows as LottoDatabase.insertDefaultData and insertStatisticsData
insert them, in their order; the EuroMillionen draws of LottoEuStaticData, oldest first, stored as
LottoEuTools.insertStaticLotteryWins stores them; statistics as
LottoDbHandler.doUpdateLottoStatisticsNrStep computes them."""
import datetime, os, re, sqlite3, sys

HERE = os.path.dirname(os.path.abspath(__file__))
STATIC = os.path.join(HERE, '..', 'java', 'at', 'melrelin', 'matthias', 'lotto', 'staticdata', 'LottoEuStaticData.java')

DRAW_TYPES = [('6aus45', 'AT'), ('6aus45ch', 'CH'), ('6aus49de', 'DE'), ('EuroJackpot', 'EU'),
              ('EuroMillions', 'EU'), ('5aus49fr', 'FR'), ('SuperEnalotto', 'IT'), ('6aus49uk', 'UK')]
NR_TYPES = [(1, 'NR_TYPE_AT'), (1, 'NR_TYPE_AT_ADDON'), (2, 'NR_TYPE_CH'), (2, 'NR_TYPE_CH_ADDON'),
            (2, 'NR_TYPE_CH_PLUS'), (2, 'NR_TYPE_CH_REPLAY'), (3, 'NR_TYPE_DE'), (3, 'NR_TYPE_DE_ADDON'),
            (3, 'NR_TYPE_DE_SUPER'), (4, 'NR_TYPE_EJ'), (4, 'NR_TYPE_EJ_EURONR'), (5, 'NR_TYPE_EU'),
            (5, 'NR_TYPE_EU_STAR'), (6, 'NR_TYPE_FR'), (6, 'NR_TYPE_FR_CHANCE'), (7, 'NR_TYPE_IT'),
            (7, 'NR_TYPE_IT_JOLLY'), (7, 'NR_TYPE_IT_SUPERSTAR'), (8, 'NR_TYPE_UK'), (8, 'NR_TYPE_UK_ADDON')]
# (first, last, lottoNrType id), both bounds inclusive, in insertDefaultData's order
NR_RANGES = [(0, 45, 1), (0, 45, 2), (0, 45, 3), (0, 45, 4), (0, 45, 5), (0, 45, 6), (0, 49, 7),
             (0, 49, 8), (0, 49, 9), (0, 50, 10), (0, 8, 11), (0, 50, 12), (0, 11, 13), (0, 49, 14),
             (0, 10, 15), (0, 90, 16), (0, 90, 17), (0, 90, 18), (0, 49, 19), (0, 49, 20),
             (9, 10, 11), (50, 59, 19), (50, 59, 20), (12, 12, 13)]
DRAW_TYPE_EU, NR_TYPE_EU, NR_TYPE_EU_STAR = 5, 12, 13
ROW = re.compile(r'new LotteryWinEuDs\(\s*"(\d\d)\.(\d\d)\.(\d{4})"\s*,\s*"([^"]*)"((?:\s*,\s*-?\d+){7})\s*\)')


def main(out):
    if os.path.exists(out):
        os.remove(out)
    db = sqlite3.connect(out)
    with open(os.path.join(HERE, 'schema.sql')) as f:
        db.executescript(f.read())
    db.executemany('INSERT INTO lottoDrawType (name,country) VALUES (?,?)', DRAW_TYPES)
    db.executemany('INSERT INTO lottoNrType (fk_lottoDrawType_id,type) VALUES (?,?)', NR_TYPES)
    for first, last, nr_type in NR_RANGES:
        db.executemany('INSERT INTO lottoNr (fk_lottoNrType_id,nr) VALUES (?,?)',
                       [(nr_type, nr) for nr in range(first, last + 1)])
    db.execute('INSERT INTO lottoStatisticsNr (fk_lottoNr_id, lottoCount) SELECT _id, 0 from lottoNr')

    nr_ids = {(t, n): i for i, t, n in db.execute('SELECT _id, fk_lottoNrType_id, nr FROM lottoNr')}
    with open(STATIC, encoding='utf-8') as f:
        rows = ROW.findall(f.read())
    # the static lists run newest first; the app inserts them reversed, oldest first
    draws = sorted(rows, key=lambda r: (r[2], r[1], r[0]))
    for day, month, year, day_name, numbers in draws:
        nrs = [int(n) for n in numbers.split(',')[1:]]
        date = datetime.date(int(year), int(month), int(day))
        cur = db.execute('INSERT INTO lottoDraw (fk_lottoDrawType_id,dayOfWeek,drawDate,drawDate_year,'
                         'drawDate_month,drawDate_day,drawNrs_draworder,drawNrs_ascending) VALUES (?,?,?,?,?,?,?,?)',
                         (DRAW_TYPE_EU, day_name[:2], date.isoformat(), date.year, date.month, date.day, None,
                          ':'.join(str(n) for n in nrs)))
        types = [NR_TYPE_EU] * 5 + [NR_TYPE_EU_STAR] * 2
        orders = [1, 2, 3, 4, 5, 1, 2]
        db.executemany('INSERT INTO lottoDrawNr (fk_lottoDraw_id,fk_lottoNr_id,orderNr) VALUES (?,?,?)',
                       [(cur.lastrowid, nr_ids[(t, n)], o) for t, n, o in zip(types, nrs, orders)])

    db.execute('UPDATE lottoStatisticsNr SET '
               'lottoCount = (SELECT count(_id) FROM lottoDrawNr WHERE fk_lottoNr_id = lottoStatisticsNr.fk_lottoNr_id), '
               'fk_lottoDraw_id = -1, '
               'lastDrawDate = (SELECT max(lottoDraw.drawDate) FROM lottoDraw INNER JOIN lottoDrawNr '
               'ON lottoDraw._id = lottoDrawNr.fk_lottoDraw_id AND fk_lottoNr_id = lottoStatisticsNr.fk_lottoNr_id '
               'WHERE lottoDraw.drawDate_year >= 2012) '
               'WHERE fk_lottoNr_id IN (SELECT DISTINCT fk_lottoNr_id FROM lottoDrawNr)')
    db.commit()
    count = db.execute('SELECT count(*) FROM lottoDraw').fetchone()[0]
    db.execute('VACUUM')
    db.close()
    print('lotto.db: %d EuroMillionen draws' % count)


if __name__ == '__main__':
    main(sys.argv[1])
