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
        // Inputs of 0 to 4 ASCII bytes cover each remainder of length mod 3, and so each padding
        // case.
        for (String text : new String[]{"", "f", "fo", "foo", "foob", "\u00ff\u00fe+/"}) {
            byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
            String encoded = Base642.encodeBase64(bytes, Base642.STANDARD_ALPHABET);
            assertArrayEquals(text, bytes, Base642.decodeBase64(encoded));
        }
        // "foob" is 4 bytes: one full 3-byte group gives 4 characters, and the 1 leftover byte
        // gives 2 characters plus "==", 8 in all.
        assertEquals("Zm9vYg==", Base642.encodeBase64("foob".getBytes(StandardCharsets.UTF_8), Base642.STANDARD_ALPHABET));
        // A character outside the alphabet makes decoding return null rather than throw.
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
        // Each entry is weighed by its value's string length, so the total is a sum of lengths.
        LruMemoryCache<String, String> cache = new LruMemoryCache<>(String::length);
        cache.put("a", "xxx");
        cache.put("b", "yy");
        // Re-putting "a" replaces "xxx" (3) with "z" (1), so the total is 1 + 2 = 3, and "a"
        // becomes the newest, leaving "b" as the oldest.
        cache.put("a", "z");
        assertEquals(3, cache.getTotalSize());
        assertEquals("b", cache.oldestKey());
        cache.remove("b");
        assertEquals(1, cache.getTotalSize());
    }

    @Test
    public void bitmapMemoryCacheProducerCachesTheNextProducersFinalImageAndThenAnswersFromTheCache() {
        // The size function reads the image's own getSizeInBytes, so the fake image below counts
        // as 4 bytes.
        MemoryCache<CacheKey, CloseableImage> cache = new CountingMemoryCache<>(CloseableImage::getSizeInBytes,
                trimType -> 0, () -> new MemoryCacheParams(1000, 10, 1000, 10, 1000), null, false);
        CacheKey key = new SimpleCacheKey("img");
        // Every key method returns the same key, so the second request looks up exactly what the
        // first one stored.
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
        // The next producer counts how often it is reached and answers at once with a final result
        // (isLast true).
        BitmapMemoryCacheProducer producer = new BitmapMemoryCacheProducer(cache, keys, (consumer, context) -> {
            fetches[0]++;
            consumer.onNewResult(CloseableReference.of(image), true);
        });
        List<CloseableImage> received = new ArrayList<>();
        Consumer<CloseableReference<CloseableImage>> consumer = new Consumer<CloseableReference<CloseableImage>>() {
            // Only final results are kept, so intermediate results would not count toward the two
            // expected.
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
        // The first pass misses and fetches, and the second is served from the cache, so the next
        // producer runs just once while both requests get a final image.
        assertEquals(1, fetches[0]);
        assertEquals(2, received.size());
        assertSame(image, received.get(1));
    }

    @Test
    public void schemaCacheKeepsParsedSchemasAndRetriesFailedOnes() {
        String schema = "sslocal://microapp?app_id=tt123";
        // assertSame shows that a repeated schema string returns the cached parsed object instead
        // of a fresh parse.
        assertSame(SchemaCache.parseSchema(schema), SchemaCache.parseSchema(schema));
        assertEquals("tt123", SchemaCache.parseSchema(schema).appId);
        assertNull(SchemaCache.parseSchema("sslocal://microapp?x=1"));
        // A schema that fails to parse is not stored, so a later call parses it again.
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
        // The logged message has a prefix before its first space, and the JSON event follows it.
        String logged = ShadowLog.getLogsForTag("EventDispatcher").get(0).msg;
        JSONObject event = new JSONObject(logged.substring(logged.indexOf(' ') + 1));
        // fdadi joins feedAdCount with the one-based position: index 0 of 5 ads becomes "5-1".
        assertEquals("5-1", event.getJSONObject("props").getString("fdadi"));
        assertEquals(5, event.getInt("res"));
        assertEquals("q1", event.getString("adreq"));
        assertEquals(4, AdEventLogger.mapErrorCode(data.error, true));

        // logEvent keeps a res value already present, even 0, and fills in 1 only when the key is
        // absent.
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
        // An exact 480x800 measure and layout give the anchor real bounds before the guide is
        // placed against it.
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
        // The second showGuide removes the first guide view, so the container holds only the
        // anchor and one guide.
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
        // invokeHandler records the callback id joined directly to the result text, so answers
        // read like "2{...}".
        com.tt.miniapp.WebViewManager.i render = new com.tt.miniapp.WebViewManager.i() {
            public com.tt.miniapp.WebViewManager.NativeViewManager getNativeViewManager() {
                return new com.tt.miniapp.WebViewManager.NativeViewManager(container);
            }
            public void invokeHandler(int callbackId, String result) { answers.add(callbackId + result); }
        };
        // With no canvasId, invoke answers at once with an error JSON (errCode 2103) and nothing
        // is removed.
        assertEquals(2103, new JSONObject(new RemoveCanvasApi(render, "{}", 1).invoke()).getInt("errCode"));
        // With a canvasId, invoke returns an empty string and the removal is posted, so the canvas
        // is still present until the main looper runs.
        assertEquals("", new RemoveCanvasApi(render, "{\"canvasId\":7}", 2).invoke());
        assertEquals(1, container.getChildCount());
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertEquals(0, container.getChildCount());
        assertEquals(Arrays.asList("2{\"errMsg\":\"removeCanvas:ok\"}"), answers);
        // Removing the same id again reports its failure (errCode 2101) through the callback, and
        // substring(1) strips the one-digit callback id.
        new RemoveCanvasApi(render, "{\"canvasId\":7}", 3).invoke();
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertEquals(2101, new JSONObject(answers.get(1).substring(1)).getInt("errCode"));
    }

    @Test
    public void soDownloaderInstallsOnlyLibrariesMatchingTheirMd5AndThenSkipsTheDownload() throws Exception {
        byte[] lib = "native code".getBytes(StandardCharsets.UTF_8);
        String md5 = HexUtils.toHexString(java.security.MessageDigest.getInstance("MD5").digest(lib));
        // The handler serves whatever archive the reference holds, so one server can return a
        // different zip on each attempt.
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

            // verify.json maps each library name to its expected MD5 hex, and a wrong digest fails
            // at step 4 without installing the file.
            zip.set(zipOf(lib, "{\"libx.so\":\"0000\"}"));
            assertEquals("failed 4", install(downloader));
            assertEquals(false, installed.exists());

            zip.set(zipOf(lib, "{\"libx.so\":\"" + md5 + "\"}"));
            // A matching digest installs the library and reports 1, and a repeat call reports 0
            // once the file is in place.
            assertEquals("ok 1", install(downloader));
            assertArrayEquals(lib, java.nio.file.Files.readAllBytes(installed.toPath()));
            assertEquals("ok 0", install(downloader));
        } finally {
            server.stop(0);
        }
    }

    private static byte[] zipOf(byte[] lib, String verifyJson) throws java.io.IOException {
        java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
        // Closing the ZipOutputStream writes the archive's central directory, so toByteArray must
        // run only after the try block ends.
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
        // Blocks up to ten seconds for the first callback and returns null if none arrives in
        // time.
        return result.poll(10, java.util.concurrent.TimeUnit.SECONDS);
    }

    @Test
    public void verifyDialogNamesTheFirstBadFieldFiltersTheCardAndTurnsSubmittableOnValidInput() {
        androidx.fragment.app.FragmentActivity activity = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity.class).setup().get();
        VerifyInputDialog dialog = new VerifyInputDialog();
        dialog.show(activity.getSupportFragmentManager(), "verify");
        // Running the looper lets the fragment transaction finish, so the dialog's views exist
        // before they are clicked.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        dialog.submitButton.performClick();
        // Submitting with both fields empty reports the empty-name message, so the name is checked
        // before the card.
        assertEquals(activity.getString(MiniAppStringIds.microapp_g_health_vi_name_empty), dialog.toastText.getText().toString());
        dialog.cardInput.setText("12ab");
        // Text that fails the card filter is dropped as a whole, not trimmed.
        assertEquals("", dialog.cardInput.getText().toString());
        dialog.nameInput.setText("\u5f20\u4e09");
        // The submit button's tag holds 0 until both fields are valid and 1 after that.
        assertEquals(0, dialog.submitButton.getTag(ViewIds.btn_submit));
        dialog.cardInput.setText("11010519491231002X");
        assertEquals(1, dialog.submitButton.getTag(ViewIds.btn_submit));
    }

    @Test
    public void permissionDialogGrantsOnlyOnceFacialVerifyIsTickedAndCancelDeniesAll() throws Exception {
        android.app.Activity activity = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        List<String> results = new ArrayList<>();
        PermissionDialogProvider.ClickCallback cb = new PermissionDialogProvider.ClickCallback() {
            public void onGranted(java.util.LinkedHashMap<Integer, String> m) { results.add("granted " + m); }
            public void onDenied(java.util.LinkedHashMap<Integer, String> m) { results.add("denied " + m); }
        };
        java.util.LinkedHashMap<Integer, String> descs = new java.util.LinkedHashMap<>();
        descs.put(19, "face");
        descs.put(12, "where");
        JSONObject info = new JSONObject().put("appName", "Demo");
        java.util.HashMap<String, String> user = new java.util.HashMap<>();
        user.put("name", "Li");
        android.app.Dialog facial = new PermissionDialog().createDialog(activity, info, java.util.Collections.singleton(19), descs, cb, user);
        facial.show();
        android.view.View allow = facial.findViewById(AppResourceIds.tv_allow);
        // With permission 19 requested, Allow starts disabled until the checkbox row is clicked.
        assertEquals(false, allow.isEnabled());
        facial.findViewById(AppResourceIds.fl_checkbox_select).performClick();
        assertEquals(true, allow.isEnabled());
        allow.performClick();
        android.app.Dialog location = new PermissionDialog().createDialog(activity, info, java.util.Collections.singleton(12), descs, cb, user);
        location.show();
        location.findViewById(AppResourceIds.tv_cancel).performClick();
        // Each callback gets only the descriptions for the permissions its dialog asked about,
        // printed in LinkedHashMap order.
        assertEquals(Arrays.asList("granted {19=face}", "denied {12=where}"), results);
        assertEquals(false, location.isShowing());
    }

    @Test
    public void downloaderResumesAPausedDownloadFromTheBytesOnDisk() throws Exception {
        byte[] data = new byte[50000];
        // A fixed seed makes the 50000-byte payload the same on every run.
        new java.util.Random(7).nextBytes(data);
        List<String> ranges = new java.util.concurrent.CopyOnWriteArrayList<>();
        com.sun.net.httpserver.HttpServer server = com.sun.net.httpserver.HttpServer.create(new java.net.InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/f.bin", ex -> {
            String range = ex.getRequestHeaders().getFirst("Range");
            ranges.add(String.valueOf(range));
            // Strips every non-digit from the header, so "bytes=20000-" becomes 20000, and answers
            // 206 with the rest of the data.
            int from = range == null ? 0 : Integer.parseInt(range.replaceAll("\\D", ""));
            ex.sendResponseHeaders(range == null ? 200 : 206, data.length - from);
            ex.getResponseBody().write(data, from, data.length - from);
            ex.close();
        });
        server.start();
        try {
            java.io.File dir = java.nio.file.Files.createTempDirectory("dl").toFile();
            try (java.io.FileOutputStream partial = new java.io.FileOutputStream(new java.io.File(dir, "f.bin"))) {
                // The first 20000 bytes are already on disk, so resuming should ask only for the
                // remainder.
                partial.write(data, 0, 20000);
            }
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/f.bin";
            com.ss.android.socialbase.downloader.model.DownloadInfo info = new com.ss.android.socialbase.downloader.model.DownloadInfo(url, dir.getPath(), "f.bin");
            int id = DownloadManager.getInstance().add(info);
            Downloader downloader = Downloader.getInstance(org.robolectric.RuntimeEnvironment.getApplication());
            downloader.resumeTasks(java.util.Collections.singletonList(String.valueOf(id)));
            // Polls up to 100 times at 100 ms, about ten seconds, for the download to finish.
            for (int i = 0; i < 100 && !downloader.isComplete(id); i++) Thread.sleep(100);
            assertEquals(true, downloader.isComplete(id));
            // Exactly one request is expected, and it carries the offset taken from the partial
            // file's length.
            assertEquals(Arrays.asList("bytes=20000-"), ranges);
            assertArrayEquals(data, java.nio.file.Files.readAllBytes(new java.io.File(dir, "f.bin").toPath()));
            assertEquals(data.length, downloader.getDownloadProgress(id).totalBytes);
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void chatApiPostsASignedFormAndHandsTheAnswerToTheCallback() throws Exception {
        List<String> forms = new java.util.concurrent.CopyOnWriteArrayList<>();
        com.sun.net.httpserver.HttpServer server = com.sun.net.httpserver.HttpServer.create(new java.net.InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext(ApiConfig.Endpoints.quitQueue, ex -> {
            forms.add(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            byte[] answer = "{\"code\":1000}".getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, answer.length);
            ex.getResponseBody().write(answer);
            ex.close();
        });
        server.start();
        String scheme = ApiConfig.baseUrl;
        // Replacing the static base URL with only a scheme lets the host argument carry the test
        // server's host and port.
        ApiConfig.baseUrl = "http://";
        try {
            List<String> results = new ArrayList<>();
            ResultCallback2 cb = new ResultCallback2() {
                public void onSuccess(String message) { results.add("ok " + message); }
                public void onFail(String message) { results.add("fail " + message); }
            };
            ChatApi.getInstance().quitQueue("127.0.0.1:" + server.getAddress().getPort(), "app1", "cust1", "src", null, cb);
            // An empty customer token fails with "Parameter error" without reaching the server, so
            // forms holds only the first call's body.
            ChatApi.getInstance().quitQueue("127.0.0.1", "app1", "", "src", null, cb);
            for (int i = 0; i < 100 && results.size() < 2; i++) {
                Thread.sleep(50);
                org.robolectric.shadows.ShadowLooper.idleMainLooper();
            }
            // The parameter failure arrives before the network answer even though it comes from
            // the second call.
            assertEquals(Arrays.asList("fail Parameter error", "ok {\"code\":1000}"), results);
            java.util.Map<String, String> form = new java.util.HashMap<>();
            for (String pair : forms.get(0).split("&")) {
                // The limit of 2 keeps any '=' inside a value, such as in the signature, as part
                // of that value.
                String[] kv = pair.split("=", 2);
                form.put(kv[0], java.net.URLDecoder.decode(kv[1], "UTF-8"));
            }
            assertEquals("mark", form.get("mode"));
            assertEquals("cust1", form.get("sdk_token"));
            // The signature is recomputed from the timestamp and nonce the server actually
            // received, so it matches only if the client signed those same values.
            assertEquals(SignUtil.sign("app1", "cust1", Long.parseLong(form.get("timestamp")), Long.parseLong(form.get("nonce"))), form.get("signature"));
        } finally {
            ApiConfig.baseUrl = scheme;
            server.stop(0);
        }
    }

    @Test
    public void rmDirRefusesANonEmptyDirectoryUnlessRecursiveAndReportsAMissingOne() throws Exception {
        ServiceContainer.getInstance().registerService(ServiceLookup.class, new ServiceLookup() { });
        RmDirApiHandler rmdir = new RmDirApiHandler(new ApiContext(), null);
        java.io.File dir = java.nio.file.Files.createTempDirectory("rmdir").toFile();
        assertEquals(true, new java.io.File(dir, "a.txt").createNewFile());
        String path = JSONObject.quote(dir.getPath());
        // A non-empty directory without recursive is refused with code 21103 and left in place.
        assertEquals(21103, rmdir.handle(new ApiParamSource("{\"dirPath\":" + path + "}")).code);
        assertEquals(true, rmdir.handle(new ApiParamSource("{\"dirPath\":" + path + ",\"recursive\":true}")).isOk());
        assertEquals(false, dir.exists());
        ApiResult missing = rmdir.handle(new ApiParamSource("{\"dirPath\":" + path + "}"));
        // The JSON result escapes slashes as "\/", so they are turned back before the text is
        // compared with the raw path.
        assertEquals("{\"errMsg\":\"rmdir:fail no such file or directory " + dir.getPath() + "\",\"errCode\":21102}", missing.toString().replace("\\/", "/"));
    }

    @Test
    public void baseBundleUpdateUnzipsVerifiesAndInstallsTheDownloadedBundle() throws Exception {
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        java.io.File zip = new java.io.File(app.getFilesDir(), "basebundle.zip");
        try (java.util.zip.ZipOutputStream out = new java.util.zip.ZipOutputStream(new java.io.FileOutputStream(zip))) {
            // The basebundlecheck entry carries the bundle's version text beside the files to
            // install.
            out.putNextEntry(new java.util.zip.ZipEntry("basebundlecheck"));
            out.write("1.2.3".getBytes(StandardCharsets.UTF_8));
            out.putNextEntry(new java.util.zip.ZipEntry("js/core.js"));
            out.write("var a;".getBytes(StandardCharsets.UTF_8));
        }
        new BundleDisableChecker().updateBaseBundle(app);
        java.io.File installed = new java.io.File(app.getFilesDir(), "basebundle/js/core.js");
        // The update runs in the background; polls until the zip is deleted and core.js is
        // installed, up to 100 tries of 50 ms.
        for (int i = 0; i < 100 && (zip.exists() || !installed.exists()); i++) Thread.sleep(50);
        assertEquals("var a;", LocalFileUtils.readText(installed.getPath()));
        assertEquals(false, zip.exists());
        // The temporary unpack directory is gone once the install has finished.
        assertEquals(false, new java.io.File(app.getFilesDir(), "basebundle_tmp").exists());
        assertNull(new BundleDisableChecker().getDisableState(1));
    }

    @Test
    public void glide3StyleLoaderHoldsRequestsWhileStoppedAndLoadsThemOnStart() throws Exception {
        android.app.Activity activity = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        java.io.File png = new java.io.File(activity.getCacheDir(), "dot.png");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(png)) {
            android.graphics.Bitmap.createBitmap(4, 4, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        List<LifecycleListener> listeners = new ArrayList<>();
        // The loader registers itself through the given callback, which is checked after the
        // looper runs.
        ImageLoader3 loader = new ImageLoader3(activity, listeners::add, new ModelLoaderRegistry());
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertEquals(true, listeners.contains(loader));
        android.widget.ImageView view = new android.widget.ImageView(activity);
        // A laid-out 4x4 view gives the request a target size.
        view.layout(0, 0, 4, 4);
        loader.onStop();
        loader.loadFile(png).into(view);
        // About 300 ms while stopped gives a held request time to load by mistake; the view must
        // still have no drawable.
        for (int i = 0; i < 15; i++) {
            Thread.sleep(20);
            org.robolectric.shadows.ShadowLooper.idleMainLooper();
        }
        assertNull(view.getDrawable());
        loader.onStart();
        for (int i = 0; i < 100 && view.getDrawable() == null; i++) {
            Thread.sleep(20);
            org.robolectric.shadows.ShadowLooper.idleMainLooper();
        }
        assertEquals(true, view.getDrawable() != null);
    }
}
