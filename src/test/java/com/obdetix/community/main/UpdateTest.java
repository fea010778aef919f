/*
 * Logs in a user for whom the main screen offers an update dialog, confirms it, and follows the
 * download to the system installer. The installer intent must be a VIEW of the APK type through
 * the app's file provider with read permission granted. The downloaded update.apk in the external
 * cache is then opened as a zip to read its version name.
 */
package com.obdetix.community.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.obdetix.community.AppHarness;
import com.obdetix.community.R;
import com.obdetix.community.main.activity.MainActivity;
import com.obdetix.community.update.UpdateDialog;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.util.zip.ZipFile;

import okio.Okio;

/**
 * The update the main screen offers is downloaded from the backend and handed to the system
 * installer.
 */
public class UpdateTest extends MainAppTest {

    @Test
    public void updatingDownloadsTheApkAndStartsTheInstaller() throws IOException {
        MainActivity main = logInToMain("13900000310");
        Dialog update = dialog(UpdateDialog.class);
        click(update.findViewById(R.id.tv_confirm));
        assertFalse(update.isShowing());
        waitForToast("正在下载新版本…");

        // The download finishes after the click returns, so the test waits until an activity start
        // is queued before taking it.
        AppHarness.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent installer = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, installer.getAction());
        assertEquals("application/vnd.android.package-archive", installer.getType());
        assertEquals("content://com.obdetix.community.fileprovider", installer.getData().toString().replaceFirst("(//[^/]+)/.*", "$1"));
        assertTrue((installer.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);

        // An APK is a zip file, so the file on disk can be checked for version 1.1.0 without
        // installing it.
        try (ZipFile apk = new ZipFile(new File(main.getExternalCacheDir(), "update.apk"))) {
            String version = Okio.buffer(Okio.source(apk.getInputStream(apk.getEntry("assets/version.json")))).readUtf8();
            assertEquals("1.1.0", JSON.parseObject(version).getString("versionName"));
        }
    }
}
