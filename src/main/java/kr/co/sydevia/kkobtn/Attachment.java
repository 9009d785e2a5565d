/*
 * Holds one attachment's buttons and optional image and renders the buttons as JSON, as a
 * caret-and-pipe format string, or as XML. Buttons are appended one at a time or replaced as a
 * whole list, and removed from the end. Both text renderers branch on each button's type code, so
 * WL buttons carry URLs and AL buttons carry schemes.
 */
package kr.co.sydevia.kkobtn;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Attachment
{
	protected static Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create(); 

	@Expose
	@SerializedName("button")
	private ArrayList<KkoBtnInfo> list;

	@Expose
	@SerializedName("image")
	private KkoImgInfo img;
	
	public void addBtnInfo(KkoBtnInfo btnInfo)
	{
		// The list stays null until the first add or setBtnList call; setBtnList(null) returns it
		// to that state.
		if(list == null)
			list = new ArrayList<KkoBtnInfo>();
		
		list.add(btnInfo);
	}
	
	public void setBtnList(ArrayList<KkoBtnInfo> arrList)
	{
		list = arrList;
	}
	
	public void setImgInfo(KkoImgInfo imgInfo)
	{
		img = imgInfo;
	}
	
	@Override
	public String toString()
	{
		return gson.toJson(this);
	}
	
	public String toJson()
	{
		return gson.toJson(this);
	}
	
	/**
	 * Drops the last added button; a null or empty list is left alone.
	 */
	public void removeBtn()
	{
		if(list == null)
		{
			return;
		}
		else
		{
			if(list.size() == 0)
			{
				return;
			}
			else
			{
				list.remove(list.size()-1);
			}
		}
	}
	
	public String toFormatString()
	{
		StringBuilder builder = new StringBuilder();
		
		for(KkoBtnInfo btn : list)
		{
			if(builder.length()>0)
				builder.append("|");
			
			if(btn.getType().compareTo("WL")==0)
			{
				/* 
				 * 버튼명^버튼 타입^Mobile Url^PC Url
				 */
				if(btn.getName() != null && btn.getName().compareTo("")!=0)
				{
					builder.append(btn.getName());
				}
				
				if(btn.getType()!=null&&btn.getType().compareTo("")!=0)
				{
					builder.append("^");
					builder.append(btn.getType());
				}
				
				if(btn.getUrlMobile() != null && btn.getUrlMobile().compareTo("") != 0)
				{
					builder.append("^");
					builder.append(btn.getUrlMobile());
				}
				
				if(btn.getUrlPC()!=null && btn.getUrlPC().compareTo("")!=0)
				{
					builder.append("^");
					builder.append(btn.getUrlPC());
				}
			}
			else if(btn.getType().compareTo("AL")==0)
			{
				/*
				 * 버튼명^버튼 타입^Android Scheme^iOS Scheme
				 */
				if(btn.getName() != null && btn.getName().compareTo("")!=0)
				{
					builder.append(btn.getName());
				}
				
				if(btn.getType()!=null&&btn.getType().compareTo("")!=0)
				{
					builder.append("^");
					builder.append(btn.getType());
				}
				
				if(btn.getSchemeAos() != null && btn.getSchemeAos().compareTo("") != 0)
				{
					builder.append("^");
					builder.append(btn.getSchemeAos());
				}
				
				if(btn.getSchemeIos()!=null && btn.getSchemeIos().compareTo("")!=0)
				{
					builder.append("^");
					builder.append(btn.getSchemeIos());
				}
			}
			else
			{
				/*
				 * 버튼명^버튼 타입
				 */
				if(btn.getName() != null && btn.getName().compareTo("")!=0)
				{
					builder.append(btn.getName());
				}
				
				if(btn.getType()!=null&&btn.getType().compareTo("")!=0)
				{
					builder.append("^");
					builder.append(btn.getType());
				}
			}
		}
		
		return builder.toString();
	}
	
	/**
	 * Writes one <button> per entry inside <button_info>, escaping names, URLs and schemes but not
	 * the type code. Unlike the format string, every element for the type appears even when its
	 * value is empty, so the Track button above becomes
	 * <button><name>Track</name><type>DS</type></button>.
	 */
	public String toXml()
	{
		StringBuilder builder = new StringBuilder();
		
		builder.append("<?xml version=\"1.0\"?><button_info>");
		
		for(KkoBtnInfo btn : list)
		{
			if(btn.getType().compareTo("WL")==0)
			{
				/*
				 * <button><name>버튼명</name><type>버튼타입</type><mobile_url>Mobile URL</mobile_url><pc_url>PC URL</pc_url></button>
				 */

				builder.append("<button>");
				builder.append("<name>");
				builder.append(escapeXml(btn.getName()));
				builder.append("</name>");
				
				builder.append("<type>");
				builder.append(btn.getType());
				builder.append("</type>");
				
				builder.append("<mobile_url>");
				builder.append(escapeXml(btn.getUrlMobile()));
				builder.append("</mobile_url>");
				
				builder.append("<pc_url>");
				builder.append(escapeXml(btn.getUrlPC()));
				builder.append("</pc_url>");
				builder.append("</button>");
			}
			else if(btn.getType().compareTo("AL")==0)
			{
				builder.append("<button>");
				/*
				 * <button><name>버튼명</name><type>버튼타입</type><scheme_android>Android Scheme</scheme_android><scheme_ios>iOS Scheme</scheme_ios></button>
				 */

				builder.append("<name>");
				builder.append(escapeXml(btn.getName()));
				builder.append("</name>");
				
				builder.append("<type>");
				builder.append(btn.getType());
				builder.append("</type>");
				
				builder.append("<scheme_android>");
				builder.append(escapeXml(btn.getSchemeAos()));
				builder.append("</scheme_android>");
				
				builder.append("<scheme_ios>");
				builder.append(escapeXml(btn.getSchemeIos()));
				builder.append("</scheme_ios>");
				builder.append("</button>");
			}
			else
			{
				/*
				 * <button><name>버튼명</name><type>버튼타입</type></button>
				 */
				builder.append("<button>");

				builder.append("<name>");
				builder.append(escapeXml(btn.getName()));
				builder.append("</name>");
				
				builder.append("<type>");
				builder.append(btn.getType());
				builder.append("</type>");
				builder.append("</button>");
			}
		}
		

		
		builder.append("</button_info>");
		return builder.toString();
	}
	
	/**
	 * Escapes a value for element text. A null value stays the text null.
	 */
	private static String escapeXml(String value)
	{
		// & is replaced first so the ampersands brought in by &lt; and &gt; are not escaped a
		// second time.
		return String.valueOf(value).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}
	
	/**
	 * Counts a null list as empty, so callers can test the size before the first add.
	 */
	public int getBtnListSize()
	{
		if(list == null)
			return 0;
		else
			return list.size();
	}
	
	/**
	 * Returns the held list itself, not a copy, or null before the first add.
	 */
	public ArrayList<KkoBtnInfo> getList()
	{
		return list;
	}

}
