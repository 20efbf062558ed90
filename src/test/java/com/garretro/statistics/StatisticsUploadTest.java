/*
 * Checks that the statistics SDK first keeps events in its cache database and then sends them to
 * the collector URL read from a system property. startSdk sets that property, inits the SDK, waits
 * for its task thread and empties the cache, so each test starts with no cached rows. The first
 * test points at a backend route that records uploads; the second at a port with nothing
 * listening, where events must stay cached. tearDown puts the property back as it was and stops
 * any backend.
 */
package com.garretro.statistics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import cn.dranevex.fso.server.Backend;
import cn.dranevex.fso.server.StatisticsCollector;

import com.alibaba.fastjson.JSONObject;
import com.garretro.statistics.analysis.GarreTroStatistics;
import com.garretro.statistics.analysis.StatisticsConfig;
import com.garretro.statistics.enums.EventAction;
import com.garretro.statistics.enums.EventStatus;
import com.garretro.statistics.storage.CacheDatabaseHelper;
import com.garretro.statistics.util.TaskExecutor;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.net.ServerSocket;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StatisticsUploadTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Read when the test instance is built, before startSdk changes the property, so tearDown can
     * restore it.
     */
    private final String givenUrl = System.getProperty(StatisticsConfig.COLLECTOR_URL_PROPERTY);
    /**
     * Only the first test starts a backend; it stays null in the other.
     */
    private Backend backend;

    @After
    public void tearDown() {
        if (givenUrl == null) {
            System.clearProperty(StatisticsConfig.COLLECTOR_URL_PROPERTY);
        } else {
            System.setProperty(StatisticsConfig.COLLECTOR_URL_PROPERTY, givenUrl);
        }
        if (backend != null) {
            backend.stop();
        }
    }

    private CacheDatabaseHelper startSdk(String collectorUrl) throws Exception {
        System.setProperty(StatisticsConfig.COLLECTOR_URL_PROPERTY, collectorUrl);
        GarreTroStatistics.init(app, "test-app-key", "normal", "");
        CacheDatabaseHelper store = CacheDatabaseHelper.getInstance(app);
        // Waiting first lets the tasks queued by init finish before deleteAll, so none of them
        // adds rows after it.
        finishTasks();
        store.deleteAll();
        return store;
    }

    /** Waits until the SDK's task thread has run everything handed to it so far. */
    private void finishTasks() throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        // The latch is counted down as a task on the SDK's task thread, so it opens only after the
        // tasks handed over before it.
        TaskExecutor.getInstance(app).execute(done::countDown);
        // Fails if the task thread has not reached the latch within 20 seconds.
        assertTrue(done.await(20, TimeUnit.SECONDS));
    }

    @Test
    public void eventsAreCachedThenUploadedToTheCollector() throws Exception {
        backend = Backend.start(0);
        StatisticsCollector collector = new StatisticsCollector();
        // Requests under payappsdk/app/ go to the collector, which keeps what arrives.
        backend.rawHandler("payappsdk/app/", collector);
        CacheDatabaseHelper store = startSdk(backend.baseUrl() + "payappsdk/app/");

        HashMap<String, String> params = new HashMap<>();
        params.put("EVENT_CODE", "A001");
        GarreTroStatistics.onEvent(app, "u1", "click", "success", params);
        finishTasks();
        // The click event is cached, and nothing has been sent yet.
        assertEquals(1, store.countByType("event"));
        assertTrue(collector.events().isEmpty());

        // After this call both cached events reach the collector and the cache is emptied.
        GarreTroStatistics.onEvent(app, "u1", EventAction.SHARE, EventStatus.SUCCESS, true);
        finishTasks();
        List<JSONObject> events = collector.events();
        assertEquals(2, events.size());
        JSONObject click = events.stream().filter(e -> "click".equals(e.getString("action"))).findFirst().get();
        assertEquals("A001", click.getJSONObject("params").getString("EVENT_CODE"));
        assertTrue(events.stream().anyMatch(e -> "share".equals(e.getString("action"))));
        assertEquals("test-app-key", collector.uploads().get(0).getString("app_key"));
        assertEquals(0, store.countByType("event"));
    }

    @Test
    public void cacheIsKeptWhenTheUploadFails() throws Exception {
        int closedPort;
        // Binding port 0 gets a free port, and closing the socket leaves nothing listening there,
        // so the upload's connection fails.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        CacheDatabaseHelper store = startSdk("http://127.0.0.1:" + closedPort + "/payappsdk/app/");

        GarreTroStatistics.onEvent(app, "u1", EventAction.SHARE, EventStatus.SUCCESS, true);
        finishTasks();
        // The failed upload leaves the event in the cache.
        assertEquals(1, store.countByType("event"));
    }
}
