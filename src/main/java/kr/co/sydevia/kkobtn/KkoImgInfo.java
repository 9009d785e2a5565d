/*
 * Image URL and link pair that Attachment serializes under its image key as img_url and img_link.
 */
package kr.co.sydevia.kkobtn;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class KkoImgInfo 
{
	@Expose
	@SerializedName("img_url")
	private String img_url;
	
	@Expose
	@SerializedName("img_link")
	private String img_link;
	
	public void setImgUrl(String img_url)
	{
		this.img_url = img_url;
	}
	
	public void setImgLink(String img_link)
	{
		this.img_link = img_link;
	}
}
