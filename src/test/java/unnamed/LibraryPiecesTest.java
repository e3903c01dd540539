package unnamed;

import com.facebook.cache.common.CacheKey;
import com.facebook.cache.common.SimpleCacheKey;
import com.facebook.common.references.CloseableReference;
import com.facebook.imagepipeline.cache.CacheKeyFactory;
import com.facebook.imagepipeline.cache.CountingMemoryCache;
import com.facebook.imagepipeline.cache.MemoryCache;
import com.facebook.imagepipeline.cache.MemoryCacheParams;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.producers.Consumer;
import com.facebook.imagepipeline.producers.SettableProducerContext;
import com.facebook.imagepipeline.request.ImageRequest;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

@RunWith(RobolectricTestRunner.class)
public class LibraryPiecesTest {

    @Test
    public void base64RoundTripsWithAndWithoutPaddingAndRejectsStrayCharacters() {
        for (String text : new String[]{"", "f", "fo", "foo", "foob", "\u00ff\u00fe+/"}) {
            byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
            String encoded = Base642.encodeBase64(bytes, Base642.STANDARD_ALPHABET);
            assertArrayEquals(text, bytes, Base642.decodeBase64(encoded));
        }
        assertEquals("Zm9vYg==", Base642.encodeBase64("foob".getBytes(StandardCharsets.UTF_8), Base642.STANDARD_ALPHABET));
        assertNull(Base642.decodeBase64("Zm9v*"));
    }

    @Test
    public void coveredLengthJoinsOverlappingHitSegmentsAndSkipsMisses() {
        // [0,10] and [5,20] overlap into 20; [30,40] is a miss; [50,55] adds 5.
        assertEquals(25, TimeSegmentUtils.getCoveredLength(Arrays.asList(
                new TimeSegment(0, 10, 10, 1), new TimeSegment(5, 20, 20, 1),
                new TimeSegment(30, 40, 40, 0), new TimeSegment(50, 55, 55, 1))));
    }

    @Test
    public void lruMemoryCacheKeepsTheSizeOfWhatItHolds() {
        LruMemoryCache<String, String> cache = new LruMemoryCache<>(String::length);
        cache.put("a", "xxx");
        cache.put("b", "yy");
        cache.put("a", "z");
        assertEquals(3, cache.getTotalSize());
        assertEquals("b", cache.oldestKey());
        cache.remove("b");
        assertEquals(1, cache.getTotalSize());
    }

    @Test
    public void bitmapMemoryCacheProducerCachesTheNextProducersFinalImageAndThenAnswersFromTheCache() {
        MemoryCache<CacheKey, CloseableImage> cache = new CountingMemoryCache<>(CloseableImage::getSizeInBytes,
                trimType -> 0, () -> new MemoryCacheParams(1000, 10, 1000, 10, 1000), null, false);
        CacheKey key = new SimpleCacheKey("img");
        CacheKeyFactory keys = new CacheKeyFactory() {
            public CacheKey getBitmapCacheKey(ImageRequest r, Object c) { return key; }
            public CacheKey getPostprocessedBitmapCacheKey(ImageRequest r, Object c) { return key; }
            public CacheKey getEncodedCacheKey(ImageRequest r, Object c) { return key; }
            public CacheKey getEncodedCacheKey(ImageRequest r, android.net.Uri u, Object c) { return key; }
        };
        CloseableImage image = new CloseableImage() {
            public int getSizeInBytes() { return 4; }
            public void close() { }
            public boolean isClosed() { return false; }
            public int getWidth() { return 1; }
            public int getHeight() { return 1; }
        };
        int[] fetches = {0};
        BitmapMemoryCacheProducer producer = new BitmapMemoryCacheProducer(cache, keys, (consumer, context) -> {
            fetches[0]++;
            consumer.onNewResult(CloseableReference.of(image), true);
        });
        List<CloseableImage> received = new ArrayList<>();
        Consumer<CloseableReference<CloseableImage>> consumer = new Consumer<CloseableReference<CloseableImage>>() {
            public void onNewResult(CloseableReference<CloseableImage> ref, boolean isLast) { if (isLast) received.add(ref.get()); }
            public void onFailure(Throwable t) { }
            public void onCancellation() { }
            public void onProgressUpdate(float progress) { }
        };
        for (int i = 0; i < 2; i++) {
            producer.produceResults(consumer, new SettableProducerContext(null, "r" + i,
                    new com.facebook.imagepipeline.listener.BaseRequestListener(), null,
                    ImageRequest.RequestLevel.FULL_FETCH, false, false, com.facebook.imagepipeline.common.Priority.HIGH));
        }
        assertEquals(1, fetches[0]);
        assertEquals(2, received.size());
        assertSame(image, received.get(1));
    }

    @Test
    public void schemaCacheKeepsParsedSchemasAndRetriesFailedOnes() {
        String schema = "sslocal://microapp?app_id=tt123";
        assertSame(SchemaCache.parseSchema(schema), SchemaCache.parseSchema(schema));
        assertEquals("tt123", SchemaCache.parseSchema(schema).appId);
        assertNull(SchemaCache.parseSchema("sslocal://microapp?x=1"));
        assertEquals(false, SchemaCache.schemaCache.containsKey("sslocal://microapp?x=1"));
        assertNull(SchemaCache.parseSchema(null));
    }

    @Test
    public void adEventLoggerWritesFeedIndexOneBasedAndMapsErrorsByKind() throws Exception {
        LineItem lineItem = new LineItem();
        lineItem.adUnit = new AdUnit();
        lineItem.network = new LineItem.Network();
        LineItemEventData data = new LineItemEventData();
        data.lineItem = lineItem;
        data.newEventId = 3000;
        data.feedAdCount = 5;
        data.feedAdIndex = 0;
        data.adRequestId = "q1";
        data.error = new com.taurusx.ads.core.api.listener.AdError(3, "no fill");
        AdEventLogger.logLineItemEvent(data);
        String logged = ShadowLog.getLogsForTag("EventDispatcher").get(0).msg;
        JSONObject event = new JSONObject(logged.substring(logged.indexOf(' ') + 1));
        assertEquals("5-1", event.getJSONObject("props").getString("fdadi"));
        assertEquals(5, event.getInt("res"));
        assertEquals("q1", event.getString("adreq"));
        assertEquals(4, AdEventLogger.mapErrorCode(data.error, true));

        JSONObject given = new JSONObject().put("res", 0);
        AdEventLogger.logEvent(given);
        assertEquals(0, given.getInt("res"));
        JSONObject plain = new JSONObject();
        AdEventLogger.logEvent(plain);
        assertEquals(1, plain.getInt("res"));
    }

    @Test
    public void guideViewShowsItsTextUnderAShownAnchorAndIsReplacedForNewText() {
        android.app.Activity activity = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        android.widget.FrameLayout container = new android.widget.FrameLayout(activity);
        android.view.View anchor = new android.view.View(activity);
        container.addView(anchor, new android.widget.FrameLayout.LayoutParams(100, 50));
        activity.setContentView(container);
        container.measure(android.view.View.MeasureSpec.makeMeasureSpec(480, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(800, android.view.View.MeasureSpec.EXACTLY));
        container.layout(0, 0, 480, 800);
        GuideViewController controller = new GuideViewController(container, anchor);
        GuideInfo info = new GuideInfo();
        info.text = "More games";
        controller.showGuide(info);
        android.view.View first = controller.guideView;
        assertEquals(android.view.View.VISIBLE, first.getVisibility());
        assertEquals("More games", controller.guideText.getText().toString());
        info.text = "Play again";
        controller.showGuide(info);
        assertEquals(-1, container.indexOfChild(first));
        assertEquals("Play again", controller.guideText.getText().toString());
        assertEquals(2, container.getChildCount());
    }

    @Test
    public void removeCanvasRejectsAMissingIdAtOnceAndRemovesAGivenCanvasLater() throws Exception {
        android.widget.FrameLayout container = new android.widget.FrameLayout(org.robolectric.RuntimeEnvironment.getApplication());
        android.view.View canvas = new android.view.View(container.getContext());
        canvas.setId(7);
        container.addView(canvas);
        List<String> answers = new ArrayList<>();
        com.tt.miniapp.WebViewManager.i render = new com.tt.miniapp.WebViewManager.i() {
            public com.tt.miniapp.WebViewManager.NativeViewManager getNativeViewManager() {
                return new com.tt.miniapp.WebViewManager.NativeViewManager(container);
            }
            public void invokeHandler(int callbackId, String result) { answers.add(callbackId + result); }
        };
        assertEquals(2103, new JSONObject(new RemoveCanvasApi(render, "{}", 1).invoke()).getInt("errCode"));
        assertEquals("", new RemoveCanvasApi(render, "{\"canvasId\":7}", 2).invoke());
        assertEquals(1, container.getChildCount());
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertEquals(0, container.getChildCount());
        assertEquals(Arrays.asList("2{\"errMsg\":\"removeCanvas:ok\"}"), answers);
        new RemoveCanvasApi(render, "{\"canvasId\":7}", 3).invoke();
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertEquals(2101, new JSONObject(answers.get(1).substring(1)).getInt("errCode"));
    }

    @Test
    public void soDownloaderInstallsOnlyLibrariesMatchingTheirMd5AndThenSkipsTheDownload() throws Exception {
        byte[] lib = "native code".getBytes(StandardCharsets.UTF_8);
        String md5 = HexUtils.toHexString(java.security.MessageDigest.getInstance("MD5").digest(lib));
        java.util.concurrent.atomic.AtomicReference<byte[]> zip = new java.util.concurrent.atomic.AtomicReference<>();
        com.sun.net.httpserver.HttpServer server = com.sun.net.httpserver.HttpServer.create(new java.net.InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, zip.get().length);
            exchange.getResponseBody().write(zip.get());
            exchange.close();
        });
        server.start();
        try {
            android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
            com.bytedance.pangolin.so.MiniAppSoDownloadService.sApplication = app;
            com.bytedance.pangolin.so.MiniAppSoDownloadService.miniappVersionName = "1.0";
            SoDownloader downloader = new SoDownloader("1.0");
            downloader.url = "http://127.0.0.1:" + server.getAddress().getPort() + "/result.zip";
            java.io.File installed = SoDownloader.getInstalledFile(app, "libx.so");

            zip.set(zipOf(lib, "{\"libx.so\":\"0000\"}"));
            assertEquals("failed 4", install(downloader));
            assertEquals(false, installed.exists());

            zip.set(zipOf(lib, "{\"libx.so\":\"" + md5 + "\"}"));
            assertEquals("ok 1", install(downloader));
            assertArrayEquals(lib, java.nio.file.Files.readAllBytes(installed.toPath()));
            assertEquals("ok 0", install(downloader));
        } finally {
            server.stop(0);
        }
    }

    private static byte[] zipOf(byte[] lib, String verifyJson) throws java.io.IOException {
        java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
        try (java.util.zip.ZipOutputStream zip = new java.util.zip.ZipOutputStream(bytes)) {
            zip.putNextEntry(new java.util.zip.ZipEntry("libx.so"));
            zip.write(lib);
            zip.putNextEntry(new java.util.zip.ZipEntry("verify.json"));
            zip.write(verifyJson.getBytes(StandardCharsets.UTF_8));
        }
        return bytes.toByteArray();
    }

    private static String install(SoDownloader downloader) throws InterruptedException {
        java.util.concurrent.BlockingQueue<String> result = new java.util.concurrent.LinkedBlockingQueue<>();
        downloader.download(new com.bytedance.pangolin.so.InstallStatusCallback() {
            public void onSuccess(int from) { result.add("ok " + from); }
            public void onProgress(int step, int percent) { }
            public void onFailed(int step, String message) { result.add("failed " + step); }
        });
        return result.poll(10, java.util.concurrent.TimeUnit.SECONDS);
    }

    @Test
    public void verifyDialogNamesTheFirstBadFieldFiltersTheCardAndTurnsSubmittableOnValidInput() {
        androidx.fragment.app.FragmentActivity activity = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity.class).setup().get();
        VerifyInputDialog dialog = new VerifyInputDialog();
        dialog.show(activity.getSupportFragmentManager(), "verify");
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        dialog.submitButton.performClick();
        assertEquals(activity.getString(MiniAppStringIds.microapp_g_health_vi_name_empty), dialog.toastText.getText().toString());
        dialog.cardInput.setText("12ab");
        assertEquals("", dialog.cardInput.getText().toString());
        dialog.nameInput.setText("\u5f20\u4e09");
        assertEquals(0, dialog.submitButton.getTag(ViewIds.btn_submit));
        dialog.cardInput.setText("11010519491231002X");
        assertEquals(1, dialog.submitButton.getTag(ViewIds.btn_submit));
    }
}
