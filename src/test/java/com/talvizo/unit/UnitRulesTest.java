package com.talvizo.unit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.talvizo.flash.estory2.LyItem;
import com.talvizo.flash.estory2.LyItems;
import com.talvizo.stub.ContentServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.Locale;

/** The rules the jobs rest on: fetching, files, sizes, types, locale and the list format. */
@RunWith(RobolectricTestRunner.class)
public class UnitRulesTest {

	@Test
	public void getHttpGivesTheBodyOrDoGetError() throws Exception {
		ContentServer server = new ContentServer(ContentServer.FILES, 0);
		String base = "http://127.0.0.1:" + server.getPort();
		try {
			assertEquals("12,0,3", Func.getHttp(base + "/child/version4_heng.json"));
			assertEquals("doGetError", Func.getHttp(base + "/child/missing.json"));
		} finally {
			server.stop();
		}
		assertEquals("doGetError", Func.getHttp(base + "/child/version4_heng.json"));
	}

	@Test
	public void readFileNeverGivesNullAndWriteFileOverwrites() throws Exception {
		File f = File.createTempFile("fileio", ".txt");
		f.delete();
		assertEquals("", FileIO.readFile(f));
		FileIO.writeFile(f, "第一次 first");
		FileIO.writeFile(f, "乐园");
		assertEquals("乐园", FileIO.readFile(f));
		f.delete();
	}

	@Test
	public void fileSizesAreMegabytesWithUpToTwoDecimals() {
		assertEquals("1.5M", TalvizoUnit.FileSizeM(1572864));
		assertEquals("1.18M", TalvizoUnit.FileSizeM(1234567));
		assertEquals("0M", TalvizoUnit.FileSizeM(0));
	}

	@Test
	public void mimeTypesFollowTheExtension() {
		assertEquals("application/vnd.android.package-archive", TalvizoUnit.getMIMEType(new File("a/et_ffl.APK")));
		assertEquals("audio/*", TalvizoUnit.getMIMEType(new File("song.mp3")));
		assertEquals("image/*", TalvizoUnit.getMIMEType(new File("p.jpeg")));
		assertEquals("video/*", TalvizoUnit.getMIMEType(new File("v.3gp")));
		assertEquals("*/*", TalvizoUnit.getMIMEType(new File("story.swf")));
		assertEquals("my file.swf", TalvizoUnit.getfilename("http://h/a/my%20file.swf"));
	}

	@Test
	public void chinaIsTheMainlandTaiwanOrAnyChineseLanguage() {
		Locale before = Locale.getDefault();
		try {
			Locale.setDefault(Locale.TAIWAN);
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

	@Test
	public void theKidsParkListReadsItsKeys() {
		LyItems items = new Gson().fromJson("{\"ly_list\":[{\"mk\":\"1\",\"del\":\"0\",\"ItemTitle\":"
				+ "\"%E4%B9%90\",\"ItemText\":\"t\",\"ItemImage\":\"i.png\",\"packet\":\"p\",\"main\":\"p.M\","
				+ "\"down\":\"p.apk\"}]}", LyItems.class);
		LyItem item = items.getLyItems().get(0);
		assertEquals("1", item.getMk());
		assertEquals("%E4%B9%90", item.getItemTitle());
		assertEquals("i.png", item.getItemImage());
		assertEquals("p.M", item.getMain());
		assertEquals("p.apk", item.getDown());
		assertNull(new Gson().fromJson("{\"list\":[]}", LyItems.class).getLyItems());
	}
}
