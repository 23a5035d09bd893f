/*
 * Checks XMLUtils without an Android runtime: saving and reloading a file, XPath lookups for one
 * value or several, flattening a document into a map, and turning a document back into text.
 */
package com.jaldezo.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;

import org.junit.Test;

public class XMLUtilsTest {

	@Test
	public void saveXmlThenLoadXmlRoundTripsInNewFoldersAndBadContentKeepsTheFile() throws Exception {
		// The a/b folders don't exist yet, so saveXml has to create them.
		String path = Files.createTempDirectory("xml") + "/a/b/files.xml";
		assertTrue(XMLUtils.saveXml("<filelist><file md5=\"9a\">x.txt</file></filelist>", path));
		assertTrue(new File(path).isFile());
		assertEquals("9a", XMLUtils.loadXml(path).getRootElement().element("file").attributeValue("md5"));
		// Ill-formed content fails and leaves the saved file as it was.
		assertFalse(XMLUtils.saveXml("<filelist>", path));
		assertEquals("9a", XMLUtils.loadXml(path).getRootElement().element("file").attributeValue("md5"));
	}

	@Test
	public void selectNodeGivesFirstMatchEmptyOrNull() {
		String xml = "<r><a>1</a><a>2</a></r>";
		assertEquals("1", XMLUtils.selectNode(xml, "/r/a"));
		// No match gives an empty string, while text that fails to parse gives null.
		assertEquals("", XMLUtils.selectNode(xml, "/r/b"));
		assertNull(XMLUtils.selectNode("<r>", "/r/a"));
	}

	@Test
	public void selectNodesGivesOneValuePerExpression() {
		String xml = "<r><a>x</a><e></e><c>1,2</c></r>";
		// A missing node gives # in its slot, and an empty element gives an empty string.
		assertArrayEquals(new String[] { "x", "#", "", "1,2" },
				XMLUtils.selectNodes(xml, new String[] { "/r/a", "/r/missing", "/r/e", "/r/c" }));
	}

	@Test
	public void parseXmlRecordsTextAttributesAndNameValuePairs() {
		Map<String, String> parses = XMLUtils.parseXML("<request version=\"1.0\"><version>1.2</version>"
				+ "<item id=\"7\">a</item><item>b</item>"
				+ "<params><name>k</name><value>v1</value><name>k</name><value>v2</value></params></request>");
		assertEquals("1.2", parses.get("version"));
		assertEquals("1.0", parses.get("request@version"));
		// Repeated element text is joined with &. Attributes are keyed as element@name, and each
		// name/value pair stores the value under its name's text.
		assertEquals("a&b", parses.get("item"));
		assertEquals("7", parses.get("item@id"));
		assertEquals("v1&v2", parses.get("k"));
	}

	@Test
	public void doc2StrKeepsChineseText() {
		assertTrue(XMLUtils.doc2Str(XMLUtils.str2Doc("<r>物理公式</r>")).contains("<r>物理公式</r>"));
	}
}
