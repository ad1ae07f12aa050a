package com.melrivex.ysy.util;

import com.google.gson.JsonObject;
import com.melrivex.ysy.Backend;
import com.melrivex.ysy.bean.News;
import com.melrivex.ysy.dao.SqliteDAO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The paging and caching rules the pull-to-refresh lists rest on (DaoUtil).
 */
@RunWith(RobolectricTestRunner.class)
public class ListCacheRulesTest {
    private SqliteDAO dao;

    @Before
    public void setUp() {
        Backend.start();
        dao = SqliteDAO.getInstance();
    }

    private static JsonObject row(long id, String time) {
        JsonObject row = new JsonObject();
        row.addProperty("NewsID", id);
        row.addProperty("Title", "news " + id);
        row.addProperty("UpdateTime", time);
        return row;
    }

    @Test
    public void timelinePagingReplacesOnlyAFullPageThatDoesNotJoinTheList() {
        List<JsonObject> page = Arrays.asList(row(3, "2024-03-03 10:00:00.000"), row(2, "2024-03-02T10:00:00"));
        // a full page whose oldest row is newer than the list's first row leaves a gap: replace
        assertTrue(DaoUtil.isNewerThan(page, "UpdateTime", "2024-03-01 10:00:00.000", 2));
        // it reaches into the current list: merge
        assertFalse(DaoUtil.isNewerThan(page, "UpdateTime", "2024-03-02 12:00:00.000", 2));
        // a short page always joins up
        assertFalse(DaoUtil.isNewerThan(page, "UpdateTime", "2024-03-01 10:00:00.000", 3));
        // no list yet
        assertTrue(DaoUtil.isNewerThan(page, "UpdateTime", null, 2));
        assertEquals("2024-03-02T10:00:00", DaoUtil.getFieldValue(page.get(1), "UpdateTime"));

        News news = new News();
        news.setAddTime(DateUtil.parseAnyDate("2024-03-02 08:00:00"));
        assertEquals("2024-03-02 08:00:00.000", DaoUtil.getFieldValue(news, "AddTime"));
    }

    @Test
    public void trimmingKeepsTheNewestRowsWithinTheLimit() {
        List<JsonObject> old = new ArrayList<>();
        for (int i = 1; i <= 5; i++) {
            old.add(row(i, "2024-03-0" + i + " 10:00:00.000"));
        }
        DaoUtil.insertList(dao, old, "View_NewsList");
        assertEquals(5, dao.checkTableCount("View_NewsList"));

        // two new rows, at most four kept: the two newest old rows stay
        DaoUtil.insertListTrimmed(dao, Arrays.asList(row(6, "2024-03-06 10:00:00.000"), row(7, "2024-03-07 10:00:00.000")),
                "View_NewsList", "NewsID", "UpdateTime", 4);
        assertEquals(4, dao.checkTableCount("View_NewsList"));
        assertEquals(0, dao.checkTableCount("View_NewsList", "NewsID <= 3"));
        assertEquals(1, dao.checkTableCount("View_NewsList", "NewsID = 7"));

        // more new rows than the limit: the old ones all go
        DaoUtil.trimTable(dao, 9, "View_NewsList", "NewsID", "UpdateTime", 4);
        assertEquals(0, dao.checkTableCount("View_NewsList"));
    }
}
