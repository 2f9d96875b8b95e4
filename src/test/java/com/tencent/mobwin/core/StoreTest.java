/*
 * Tests the GUID file that is kept encrypted both in external storage and in the app's files
 * directory, and the picture cache, which writes to external storage or, when that is not mounted,
 * to the files directory. The @Before step mounts storage and fixes both GUID paths, so each test
 * can write, delete and compare the two copies directly.
 */
package com.tencent.mobwin.core;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Environment;

import com.talvizo.flash.estory2.Device;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

/** The GUID kept in two places, and the storage cache. */
@RunWith(RobolectricTestRunner.class)
public class StoreTest {
	private Context ctx;
	private File external;
	private File internal;

	@Before
	public void storage() {
		Device.mountStorage();
		ctx = RuntimeEnvironment.getApplication();
		external = new File(Environment.getExternalStorageDirectory(), "Tencent/MileRio/milerio_guid");
		internal = new File(ctx.getFilesDir(), "Tencent/MileRio/milerio_guid");
	}

	/**
	 * Writes a GUID file in the encrypted form loadGuid reads, creating the folder first because
	 * it may not exist yet.
	 */
	private static void write(File f, String guid) throws Exception {
		f.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(f);
		out.write(TeaCipher.encryptString(guid));
		out.close();
	}

	@Test
	public void theGuidIsKeptEncryptedInBothPlacesAndALostCopyIsRestored() throws Exception {
		// The saved value keeps its suffix after "-->" on disk, while loadGuid gives back only the
		// part before it.
		GuidStore.saveGuid(ctx, "abc-->3600");
		for (File f : new File[] { external, internal }) {
			// Reading the bytes as ISO-8859-1 maps each byte to one character, so the plain text
			// would show up if it had been stored unencrypted.
			byte[] stored = Files.readAllBytes(f.toPath());
			assertFalse(new String(stored, "ISO-8859-1").contains("abc"));
			assertEquals("abc-->3600", TeaCipher.decryptToString(stored));
		}
		assertEquals("abc", GuidStore.loadGuid(ctx));

		// Losing either copy is repaired from the other on the next load, and the lost file exists
		// again afterwards.
		internal.delete();
		assertEquals("abc", GuidStore.loadGuid(ctx));
		assertTrue(internal.exists());
		external.delete();
		assertEquals("abc", GuidStore.loadGuid(ctx));
		assertTrue(external.exists());

		// When the two copies differ, the external one wins and is written over the internal one.
		write(external, "old-->5");
		write(internal, "new-->9");
		assertEquals("old", GuidStore.loadGuid(ctx));
		assertEquals("old-->5", TeaCipher.decryptToString(Files.readAllBytes(internal.toPath())));

		external.delete();
		internal.delete();
		// With neither copy present, loadGuid returns an empty string, not null.
		assertEquals("", GuidStore.loadGuid(ctx));
	}

	@Test
	public void theCacheSavesReadsDeletesAndExpires() throws Exception {
		byte[] picture = { 1, 2, 3, 4 };
		MilerioStorage.saveBitmap("x.png", picture, ctx);
		assertTrue(new File(Environment.getExternalStorageDirectory(), "Tencent/MileRio/x.png").exists());
		assertArrayEquals(picture, MilerioStorage.readBitmap("x.png", ctx));
		MilerioStorage.deleteFile("x.png", ctx);
		assertNull(MilerioStorage.readBitmap("x.png", ctx));

		MilerioStorage.saveBitmap("y.png", picture, ctx);
		// The cache's creation time is put 10000 ms in the past, so a 60000 ms limit keeps the
		// file and a 5000 ms limit removes it.
		ctx.getSharedPreferences("milerio", 0).edit()
				.putLong("MILERIO_FILE_CREATE_TIME", System.currentTimeMillis() - 10000).commit();
		MilerioStorage.expireStorage(60000, ctx);
		assertArrayEquals(picture, MilerioStorage.readBitmap("y.png", ctx));
		MilerioStorage.expireStorage(5000, ctx);
		assertNull(MilerioStorage.readBitmap("y.png", ctx));

		// With external storage removed, saving falls back to the files directory and reads find
		// the file there.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		MilerioStorage.saveBitmap("z.png", picture, ctx);
		assertTrue(new File(ctx.getFilesDir(), "Tencent/MileRio/z.png").exists());
		assertArrayEquals(picture, MilerioStorage.readBitmap("z.png", ctx));
	}
}
