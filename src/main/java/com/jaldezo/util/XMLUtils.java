/*
 * Helpers built on dom4j that read and write XML files, convert between Document objects, strings
 * and bytes, pull text out with XPath, and flatten a document into a name-to-value map. All
 * parsing goes through newSAXReader, and all writing uses the shared static format, whose encoding
 * is copied from charset once when the class loads. Errors are never thrown to callers: each
 * method prints the exception and returns null, false or an empty value instead. A Document from
 * loadXml is only in memory, so changes reach the disk only when it is passed to saveXml.
 */
package com.jaldezo.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.StringReader;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.dom4j.Attribute;
import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.dom4j.io.OutputFormat;
import org.dom4j.io.SAXReader;
import org.dom4j.io.XMLWriter;
import org.xml.sax.SAXException;

/**
 * Holds no state apart from the two public static fields; reassigning charset after class loading
 * does not change format, because the static block has already copied the encoding.
 */
public class XMLUtils {
	
	/**
	  * 字符集编码
	  * */
	public static String charset = "GBK";
	
	/**
	  * xml文档格式化器
	  * */
	public static OutputFormat format = OutputFormat.createPrettyPrint();
	
	static {format.setEncoding(charset);}
	
	/**
	  * 判断文件/文件夹是否存在
	  * */
	public static boolean pathIsExist(String filepath){
		// Null and empty paths return false without touching the file system.
		if(filepath != null && !"".equals(filepath)){
			File path = new File(filepath);
			return path.exists();
		}
		return false;
	}
	/**
	  * 创建文件夹
	  * */
	public static boolean createDirs(String filepath){
		boolean issuccess = false;
		if(filepath != null && !"".equals(filepath)){
			try {
				// Everything before the last slash is the parent directory, e.g. "a/b/c.xml" gives
				// "a/b", so only directories are made, never the file itself.
				int sp_index = filepath.lastIndexOf("/");
				File path = new File(filepath.substring(0, sp_index));
				// An existing directory counts as success, since mkdirs returns false when there
				// is nothing to create.
				if(path.exists()){issuccess = true;}
				else{issuccess = path.mkdirs();}
			} catch (Exception e) {
				System.out.println("{XMLUtil} [createDirs] error : " + e);
			}
		}
		return issuccess;
	}
	
	/**
	  * 创建文件
	  * */
	public static boolean createFile(String filepath){
		boolean issuccess = false;
		if(filepath != null && !"".equals(filepath)){
			try {
				int sp_index = filepath.lastIndexOf("/");
				// The parent step is skipped when there is no slash (-1) or the only slash leads
				// the path (0), e.g. "files.xml" or "/files.xml".
				if(sp_index > 0){
					File path = new File(filepath.substring(0, sp_index));
					// The mkdirs result is ignored; if the directories are missing, createNewFile
					// below throws and the catch leaves the result false.
					path.mkdirs();
				}
				File file = new File(filepath);
				if(!file.exists()){file.createNewFile();}
				// Success is judged by existence afterwards, so a file that was already there also
				// yields true.
				issuccess = file.exists();
			} catch (Exception e) {
				System.out.println("{XMLUtil} [createFile] error : " + e);
			}
		}
		return issuccess;
	}
	
	/**
	  * 创建不加载外部实体和外部DTD的SAXReader
	  * */
	private static SAXReader newSAXReader() throws SAXException {
		// Turning off external general entities, parameter entities and external DTD loading keeps
		// the parser from reading files or URLs named inside the input; every parse in this class
		// uses this reader.
		SAXReader reader = new SAXReader();
		reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
		reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		reader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		return reader;
	}
	
	/**
	  * 加载名称为filepath的XML
	  * 备注：使用完成之后，要调用saveXML方法，否则无法执行保存
	  * */
	public static Document loadXml(String xmlfilepath){
		Document document = null;
		try {
			// A missing file is first created empty, and parsing an empty file fails, so a new
			// path comes back as null after the file has been created.
			if(!pathIsExist(xmlfilepath)){createFile(xmlfilepath);}
			SAXReader reader = newSAXReader();
			// try-with-resources closes the stream even when read throws.
			try (FileInputStream in = new FileInputStream(xmlfilepath)) {
				document = reader.read(in);
			}
		} catch (Exception e) {
			System.out.println("{XMLUtil} [loadXml] error : " + e);
		}
		return document;
	}
	
	/**
	  * 通过一个doc对象和filepath对xml文件进行保存
	  * */
	public static boolean saveXml(Document document, String xmlsavepath){
		boolean issuccess = false;
		XMLWriter xml = null;
		// A null document, such as content that failed to parse, is not written, so an existing
		// file keeps its contents.
		if(document == null){return issuccess;}
		try {
			// FileOutputStream would create the file anyway; createFile is called so that missing
			// parent directories are made too.
			if(!pathIsExist(xmlsavepath)){createFile(xmlsavepath);}
			// Opening the stream empties an existing file, so a failure during write can leave it
			// shorter than before.
			xml = new XMLWriter(new FileOutputStream(xmlsavepath), format);
			xml.write(document);
			// Set only after write returns; a failed close in the finally block is logged but does
			// not change the result.
			issuccess = true;
		} catch (Exception e) {
			System.out.println("{XMLUtil} [saveXml] error : " + e);
		} finally {
			if(xml != null){
				try {xml.close();} 
				catch (Exception e) {System.out.println("{XMLUtil} [saveXml] XMLWriter close error : " + e);}
			}
		}
		return issuccess;
	}
	
	/**
	  * 可以直接在XML内容xmlcontent上对指定文件进行保存
	  * */
	public static boolean saveXml(String xmlcontent, String xmlsavepath){
		// Malformed or null content gives a null document, which the Document overload answers
		// with false and no write.
		Document document = str2Doc(xmlcontent);
		return saveXml(document, xmlsavepath);
	}
	
	/**
	  * Doc文档转Str文档
	  * */
	public static String doc2Str(Document document){
		String XMLContent = null;
		XMLWriter xml = null;
		try {
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			xml = new XMLWriter(bos, format);
			xml.write(document);
			// Decodes with the same encoding the writer used to produce the bytes, so non-ASCII
			// text comes back unchanged.
			XMLContent = bos.toString(format.getEncoding());
		} catch (Exception e) {
			System.out.println("{XMLUtil} [doc2Str] error : " + e);
		}finally {
			if(xml != null){
				try {xml.close();} 
				catch (Exception e) {System.out.println("{XMLUtil} [doc2Str] XMLWriter close error : " + e);}
			}
			
		}
		return XMLContent;
	}
	
	/**
	  * String 到 Doc文档的转换，通过流处理
	  * */
	public static Document sxml2Doc(String xmlcontent){
		Document document = null;
		try {
			SAXReader reader = newSAXReader();
			// A null xmlcontent throws NullPointerException inside the try, so the method prints
			// the error and returns null.
			document = reader.read(new ByteArrayInputStream(xmlcontent.getBytes()));
		} catch (Exception e) {
			System.out.println("{XMLUtil} [sxml2Doc] error : " + e);
		}
		return document;
	}
	
	/**
	  * byte[] 到 Doc文档的转换，通过流处理
	  * */
	public static Document sxml2Doc(byte[] xmlcontent){
		Document document = null;
		try {
			SAXReader reader = newSAXReader();
			document = reader.read(new ByteArrayInputStream(xmlcontent));
		} catch (Exception e) {
			System.out.println("{XMLUtil} [sxml2Doc] error : " + e);
		}
		return document;
	}
	
	/**
	  * String 到 Doc文档的转换
	  * */
	public static Document str2Doc(String xmlcontent){
		Document document = null;
		// A StringReader supplies characters directly, so the encoding named in the XML
		// declaration is not used for decoding.
		try {document = newSAXReader().read(new StringReader(xmlcontent));} 
		catch (Exception e) {System.out.println("{XMLUtil} [str2Doc] error : " + e);}
		return document;
	}
	
	/**
	  * XPath选择节点，例，"/filelist/yuexinfile"
	  * */
	public static String selectNode(String xmlcontent, String selects){
		// Three outcomes: null when parsing or the query fails, "" when nothing matches, otherwise
		// the text of the first match.
		String selectvalue = "";
		try {
			Document document = str2Doc(xmlcontent);
			if(document == null){
				return null;
			}
			List<?> lists = document.selectNodes(selects);
			if(lists != null && lists.size() > 0){
				// The cast needs the expression to select elements; an attribute path such as
				// "/a/@b" throws ClassCastException and the method returns null.
				Element element = (Element)lists.get(0);
				selectvalue = element.getText();
			}
		} catch (Exception e) {
			selectvalue = null;
			System.out.println("{XMLUtil} [selectNode] error : " + e);
		}
		return selectvalue;
	}
	
	/**
	  * XPath选择节点，返回所有匹配节点的内容值
	  * */
	public static String[] selectNodes(String xmlcontent, String selects){
		// Empty array when nothing matches; null on a parse or query error, including a
		// non-element match.
		String[] selectvalues = new String[]{};
		try {
			Document document = str2Doc(xmlcontent);
			if(document == null){
				return null;
			}
			List<?> lists = document.selectNodes(selects);
			if(lists != null){
				int length = lists.size();
				if(length > 0){
					selectvalues = new String[length];
					for (int i = 0; i < length; i++) {
						Element element = (Element)lists.get(i);
						selectvalues[i] = element.getText();
					}
				}
			}
		} catch (Exception e) {
			System.out.println("{XMLUtil} [selectNodes] error : " + e);
			return null;
		}
		return selectvalues;
	}
	
	/**
	  * XPath选择节点，每个表达式取第一个匹配节点的内容值，无匹配时为"#"
	  * */
	public static String[] selectNodes(String xmlcontent, String[] selects){
		// A null selects array throws here, outside the try, so that exception reaches the caller.
		String[] selectvalues = new String[selects.length];
		try {
			Document document = str2Doc(xmlcontent);
			if(document == null){
				return null;
			}
			for (int i = 0; i < selects.length; i++) {
				List<?> lists = document.selectNodes(selects[i]);
				if(lists != null && lists.size() > 0){
					Element element = (Element)lists.get(0);
					selectvalues[i] = element.getText();
				}else{
					// "#" keeps positions aligned with selects: {"/r/a","/r/x"} on <r><a>1</a></r>
					// gives {"1","#"}.
					selectvalues[i] = "#";
				}
			}
		} catch (Exception e) {
			System.out.println("{XMLUtil} [selectNodes] error : " + e);
			return null;
		}
		// One value per expression, in order, whatever the texts hold.
		return selectvalues;
	}
	
	/**
	  * 解析xmlcontent，将标签name 和值value记录到Map<name,value>中，<br>
	  * name - 标签的名字（节点的名字，或"节点名@属性名"）<br>
	  * value - 标签的值，（节点的内容值或属性值）<br>
	  * 例如：&lt;request&gt;&lt;username&gt;user&lt;/username&gt;&lt;password&gt;a&lt;/password&gt;&lt;/request&gt;<br>
	  * 则：parses.get("username"),parses.get("password") = user,a<br>
	  * 
	  * 例如：&lt;request version="1.0"&gt;&lt;version&gt;1.2&lt;/version&gt;&lt;/request&gt;<br>
	  * 则：parses.get("version"),parses.get("request@version") = 1.2,1.0<br>
	  *  
	  * @提示：同名的节点或节点属性，其值以"&amp;"连接后记录在同一个name下<br>
	  * */
	public static Map<String,String> parseXML(String xmlcontent){
		Map<String,String> parses = new HashMap<String,String>();
		try {
			Document document = str2Doc(xmlcontent);
			if(document == null){
				return null;
			}
			Element root = document.getRootElement();
			if(root != null){
				String rootname = root.getName();
				if(rootname != null){
					// The root's text is recorded only when it is non-empty, so a root that holds
					// only child elements adds no entry for its own name.
					String roottext = root.getText();
					if(roottext != null && !"".equals(roottext)){
						parses.put(rootname, roottext);
					}
					Iterator<?> irootattr = root.attributeIterator();
					while(irootattr.hasNext()){
						Attribute rootattr = (Attribute)irootattr.next();
						parses.put(rootname + "@" +rootattr.getName(), rootattr.getValue());
					}
				}
				// A text-only root has no child elements, so there is nothing to recurse into.
				if(!root.isTextOnly()){
					nextElement(parses, root);
				}
			}
		} catch (Exception e) {
			System.out.println("{XMLUtil} [parseXML] error : " + e);
			return null;
		}
		return parses;
	}
	
	/**
	  * 迭代parseXML方法
	  * */
	@SuppressWarnings("rawtypes")
	private static Element nextElement(Map<String, String> map, Element element){
		if(element != null){
			// Children named "name" switch to pair mode: the i-th name child's text becomes a key
			// and the i-th value child's text its value.
			List nameelelist = element.elements("name");
			if(nameelelist != null && nameelelist.size() > 0){
				List valueeleelist = element.elements("value");
				// With unequal counts, e.g. two name children and one value child, nothing from
				// this element or below it is recorded.
				if(valueeleelist == null || nameelelist.size() != valueeleelist.size()){
					return element;
				}
				for (int i = 0; i < nameelelist.size(); i++) {
					Element nameele = (Element)nameelelist.get(i);
					String name = nameele.getText();
					Element valueele = (Element)valueeleelist.get(i);
					String value = valueele.getText();
					// A repeated key joins values with "&": name "x" with values 1 and then 2
					// yields "1&2".
					if(map.containsKey(name)){
						String oldvalue = map.get(name);
						map.put(name, oldvalue + "&" + value);
					}else{
						map.put(name, value);
					}
				}
			}else{
				// Keys are bare element names without their path, so same-named leaves at
				// different depths merge into one "&"-joined entry.
				Iterator iter = element.elementIterator();
				while (iter.hasNext()) {
					Element iele = (Element)iter.next();
					if(iele != null){
						// Text-only means no child elements; an empty <a/> is recorded as "", so
						// an earlier "1" under "a" becomes "1&".
						if(iele.isTextOnly()){
							String elename = iele.getName();					// 获取节点的名字
							String eletext = iele.getText();					// 获取节点的值
							if(map.containsKey(elename)){
								String oldvalue = map.get(elename);
								map.put(elename, oldvalue + "&" + eletext);
							}else{
								map.put(elename, eletext);
							}
							
							Iterator iattr = iele.attributeIterator();
							while(iattr.hasNext()){
								Attribute attr = (Attribute)iattr.next();
								// Attributes are recorded only on text-only leaves and on the
								// root; attributes of intermediate elements are passed over.
								String attrname = elename + "@" + attr.getName();
								String attrvalue = attr.getValue();
								if(map.containsKey(attrname)){
									String oldvalue = map.get(attrname);
									map.put(attrname, oldvalue + "&" + attrvalue);
								}else{
									map.put(attrname, attrvalue);
								}
							}
						}else{
							// The recursive call fills the same map; its return value is not used.
							nextElement(map, iele);
						}
					}
				}
			}
		}
		return element;
	}
	
	/**
	  * DEMO - 读XML文档取内容
	  * */
	@SuppressWarnings("rawtypes")
	public static void readXmlDemoBySelect(){
		System.out.println("-------------------------------- loadXml(\"10000000001_files.xml\")");
		// Reads the file that writeXmlDemoByStr or writeXmlDemoByDoc writes into the working
		// directory.
		Document document = loadXml("10000000001_files.xml");
		System.out.println(document.asXML());
		
		System.out.println("-------------------------------- document.selectNodes(\"/filelist/yuexinfile\")");
		List lists = document.selectNodes("/filelist/yuexinfile");
		Iterator iterator = lists.iterator();
		while(iterator.hasNext()){
			Element element = (Element)iterator.next();
			System.out.println(element.asXML());
		}
		System.out.println("-------------------------------- document.selectNodes(\"/filelist/yuexinfile/@filemd5\")");
		// An attribute path yields Attribute nodes, which is why this loop casts to Attribute and
		// not Element.
		lists = document.selectNodes("/filelist/yuexinfile/@filemd5");
		iterator = lists.iterator();
		while(iterator.hasNext()){
			Attribute attribute = (Attribute)iterator.next();
			System.out.println("filemd5 : " + attribute.getValue());
		}
		System.out.println("-------------------------------- document.selectNodes(\"/filelist/yuexinfile[@filemd5='516e1c54040a7187d35b7b4ad42c4671']\")");
		// The bracketed predicate keeps only elements whose filemd5 attribute equals the given
		// literal.
		lists = document.selectNodes("/filelist/yuexinfile[@filemd5='516e1c54040a7187d35b7b4ad42c4671']");
		iterator = lists.iterator();
		while(iterator.hasNext()){
			Element element = (Element)iterator.next();
			System.out.println("filename : " + element.attributeValue("filename"));
		}
		System.out.println("-------------------------------- document.selectSingleNode(\"/filelist/yuexinfile[@filemd5='7e31e2451caf1e3cc304d94901cd28f8']\")");
		// selectSingleNode returns the first match, or null when none matches.
		Element element = (Element)document.selectSingleNode("/filelist/yuexinfile[@filemd5='7e31e2451caf1e3cc304d94901cd28f8']");
		System.out.println("filename : " + element.attributeValue("filename"));
	}

	/**
	  * DEMO - 写XML文档
	  * */
	public static void writeXmlDemoByStr(){
		StringBuffer strbuf = new StringBuffer();
		strbuf.append("<filelist>");
		strbuf.append("<yuexinfile filepath=\"20111109/10000000001_1321082691560.txt\" filemd5=\"9a8b985df39971c13e3fee4e256e38db\" filelength=\"51\" filestate=\"1\" filepostion=\"51\"/>");
		strbuf.append("<yuexinfile filepath=\"20111109/10000000001_1321082874187.mp3\" filemd5=\"9dc8feca075871d7b36a733cacd38ecf\" filelength=\"3442355\" filestate=\"1\" filepostion=\"3442355\"/>");
		strbuf.append("</filelist>");
		String xmlcontent = strbuf.toString();
		String xmlsavepath = "10000000001_files.xml";
		
		// Goes through str2Doc, so the compact string is written pretty-printed with format.
		saveXml(xmlcontent, xmlsavepath);
	}
	
	/**
	  * DEMO - 写XML文档
	  * */
	public static void writeXmlDemoByDoc(){
		// addElement returns the new child, so "position" is nested inside yuexinfile, and each
		// addAttribute returns its element for chaining.
		Document document = DocumentHelper.createDocument();
		document.addElement("filelist")
				.addElement("yuexinfile")
				.addAttribute("filepath", "20111109/10000000001_1321082691560.txt")
				.addAttribute("filemd5", "9a8b985df39971c13e3fee4e256e38db")
				.addAttribute("filelength", "51")
				.addAttribute("filestate", "51")
				.addAttribute("filestate", "1")
				.addAttribute("filepostion", "51")
			.addElement("position")
				.addAttribute("id", "0")
				.addAttribute("finished", "1")
				.addAttribute("startpos", "0")
				.addAttribute("endpos", "1")
				.addAttribute("finishpos", "1");
				
		// Same file name as the other demos, so each write demo replaces what the previous one
		// saved.
		String xmlsavepath = "10000000001_files.xml";
		saveXml(document, xmlsavepath);
	}

}
