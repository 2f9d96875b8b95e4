/*
 * Checks TalvizoUnit's helpers: byte counts shown as megabytes, MIME types picked from the file
 * extension, file names taken from URLs, and CheckChina, which reads the default locale into the
 * static isChina flag.
 */
package com.talvizo.unit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.Locale;

/** The rules the app rests on: sizes, types and locale. */
@RunWith(RobolectricTestRunner.class)
public class UnitRulesTest {

	@Test
	public void fileSizesAreMegabytesWithUpToTwoDecimals() {
		// 1572864 is 1.5 × 1048576, so the trailing zero of 1.50 is dropped; 1234567 / 1048576 ≈
		// 1.177, which rounds to 1.18.
		assertEquals("1.5M", TalvizoUnit.FileSizeM(1572864));
		assertEquals("1.18M", TalvizoUnit.FileSizeM(1234567));
		assertEquals("0M", TalvizoUnit.FileSizeM(0));
	}

	@Test
	public void mimeTypesFollowTheExtension() {
		assertEquals("application/vnd.android.package-archive", TalvizoUnit.getMIMEType(new File("a/et_ffl.APK")));
		assertEquals("*/*", TalvizoUnit.getMIMEType(new File("story.swf")));
		// The %20 is decoded to a space, and everything up to the last slash is dropped.
		assertEquals("my file.swf", TalvizoUnit.getfilename("http://h/a/my%20file.swf"));
	}

	@Test
	public void chinaIsTheMainlandTaiwanOrAnyChineseLanguage() {
		// The default locale is JVM-wide, so finally restores it for later tests.
		Locale before = Locale.getDefault();
		try {
			Locale.setDefault(Locale.TAIWAN);
			// isChina holds only the result of the last CheckChina call, so it is called again
			// after every setDefault.
			TalvizoUnit.CheckChina();
			assertTrue(TalvizoUnit.isChina);
			Locale.setDefault(new Locale("zh", "SG"));
			TalvizoUnit.CheckChina();
			assertTrue(TalvizoUnit.isChina);
			Locale.setDefault(Locale.UK);
			TalvizoUnit.CheckChina();
			assertFalse(TalvizoUnit.isChina);
		} finally {
			Locale.setDefault(before);
		}
	}
}
