/*
 * Builds an Attachment from a web-link button with both URLs, a bot button with only a name and
 * type, and an image, then checks the exact JSON.
 */
package kr.co.sydevia.kkobtn;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class AttachmentTest
{
	@Test
	public void buttonsAndImageToJson()
	{
		KkoBtnInfo web = new KkoBtnInfo();
		web.setName("Web");
		web.setType("WL");
		web.setUrlMobile("https://m.example.kr");
		web.setUrlPC("http://pc.example.kr");

		KkoBtnInfo bot = new KkoBtnInfo();
		bot.setName("Bot");
		bot.setType("BK");

		KkoImgInfo img = new KkoImgInfo();
		img.setImgUrl("https://img.example.kr/a.png");
		img.setImgLink("https://example.kr");

		Attachment attachment = new Attachment();
		attachment.addBtnInfo(web);
		attachment.addBtnInfo(bot);
		attachment.setImgInfo(img);

		// Keys follow a fixed order (url_pc before url_mobile, whatever order they were set in),
		// and the bot button has no URL keys at all.
		String json = "{\"button\":[{\"name\":\"Web\",\"type\":\"WL\",\"url_pc\":\"http://pc.example.kr\",\"url_mobile\":\"https://m.example.kr\"},"
				+ "{\"name\":\"Bot\",\"type\":\"BK\"}],"
				+ "\"image\":{\"img_url\":\"https://img.example.kr/a.png\",\"img_link\":\"https://example.kr\"}}";
		assertEquals(json, attachment.toJson());
		// toString is expected to give the same text as toJson.
		assertEquals(json, attachment.toString());
	}
}
