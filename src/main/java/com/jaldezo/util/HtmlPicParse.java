/*
 * Rewrites a chapter's HTML so its images load from local files. parse saves each chapter picture
 * into the picture cache directory under its own path, then points every img src at that cache,
 * prefixed by the pictures' grandparent folder. A chapter without a body yields an empty string.
 */
package com.jaldezo.util;

import com.tool.FileUtil;
import com.jaldezo.model.Chapters;
import com.jaldezo.model.Picture;

import java.io.IOException;
import java.util.HashMap;

import org.geometerplus.fbreader.Paths;
import org.htmlparser.NodeFilter;
import org.htmlparser.Parser;
import org.htmlparser.filters.AndFilter;
import org.htmlparser.filters.HasAttributeFilter;
import org.htmlparser.filters.TagNameFilter;
import org.htmlparser.tags.ImageTag;
import org.htmlparser.util.NodeList;
import org.htmlparser.util.ParserException;

public class HtmlPicParse {
	public String encoding = "utf-8";
	public String charset = "gb2312";
	public String parse(Chapters chapters) throws IOException{
		if(chapters.fileBody != null){
			String htmlStrData = new String(chapters.fileBody, charset);
			Parser parser = Parser.createParser(htmlStrData, charset);
			String picParentPath = "";
			HashMap<String,Picture> picMap = new HashMap<String,Picture>();
			for(int i=0 ; i<chapters.pictures.size();i++){
				Picture picture = chapters.pictures.get(i);
				String picPath = picture.path.replaceAll("\\\\", "/");
				// For a path a\b\img\p.png, pre becomes a/b/ after dropping the file name and then
				// the last folder.
				String pre = picPath.substring(0, picPath.lastIndexOf("/"));
				pre = pre.substring(0, pre.lastIndexOf("/")+1);
				// Only the last picture's prefix is kept, and every src below is resolved against
				// it.
				picParentPath = pre;
				String temp = picPath.replace(pre, "");
				picMap.put(temp, picture);
				String absolutePath = Paths.PicCacheDirectory()+picPath;
				FileUtil.savePicture(absolutePath, picture.image);
			}
			NodeFilter filter = new AndFilter(new TagNameFilter("img"),new HasAttributeFilter("src"));
			NodeList nodeList;
			try {
				nodeList = parser.parse(filter);
				if(nodeList != null){
					for(int i=0; i<nodeList.size();i++){
						ImageTag imgTag = (ImageTag)nodeList.elementAt(i);
						String oldImgHtml = imgTag.toHtml();
						String picSrc = imgTag.getAttribute("src");
						String absolutePath = "file:///"+Paths.PicCacheDirectory()+picParentPath+picSrc;
						imgTag.setAttribute("src", absolutePath);
						
						String newImgHtml = imgTag.toHtml();
						htmlStrData = htmlStrData.replace(oldImgHtml, newImgHtml);
					}
				}
			} catch (ParserException e) {
				// On a parse error, the HTML with any rewrites already made is still returned.
				e.printStackTrace();
			}
			return htmlStrData;
		}
		return "";
	}
}
