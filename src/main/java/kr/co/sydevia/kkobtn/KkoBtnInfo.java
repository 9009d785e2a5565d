/*
 * Plain holder for one button's name, type code, and the URLs or schemes that type uses. Every
 * field is marked @Expose, so Attachment's Gson writes it under the serialized name shown. Fields
 * left null, such as the schemes of a WL button, are left out of the JSON.
 */
package kr.co.sydevia.kkobtn;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class KkoBtnInfo 
{
	@Expose
	@SerializedName("name")
	private String name;
	
	@Expose
	@SerializedName("type")
	private String type;
	
	/**
	 * BtnCreator fills both URL fields only for WL buttons.
	 */
	@Expose
	@SerializedName("url_pc")
	private String url_pc;
	
	@Expose
	@SerializedName("url_mobile")
	private String url_mobile;
	
	/**
	 * BtnCreator fills both scheme fields only for AL buttons.
	 */
	@Expose
	@SerializedName("scheme_ios")
	private String scheme_ios;
	
	@Expose
	@SerializedName("scheme_android")
	private String scheme_android;
	
	public KkoBtnInfo()
	{
	}

	public void setName(String name)
	{
		this.name = name;
	}
	
	public void setType(String type)
	{
		this.type = type;
	}
	
	public void setUrlPC(String url_pc)
	{
		this.url_pc = url_pc;
	}
	
	public void setUrlMobile(String url_mobile)
	{
		this.url_mobile = url_mobile;
	}
	
	public void setSchemeIos(String scheme_ios)
	{
		this.scheme_ios = scheme_ios;
	}
	
	public void setSchemeAos(String scheme_android)
	{
		this.scheme_android = scheme_android;
	}

	public String getName() {
		return name;
	}

	public String getType() {
		return type;
	}

	public String getUrlPC() {
		return url_pc;
	}

	public String getUrlMobile() {
		return url_mobile;
	}

	public String getSchemeIos() {
		return scheme_ios;
	}

	public String getSchemeAos() {
		return scheme_android;
	}
	
}
