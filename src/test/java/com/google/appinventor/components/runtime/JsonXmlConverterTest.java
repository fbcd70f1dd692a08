package com.google.appinventor.components.runtime;

import static org.junit.Assert.assertEquals;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JsonXmlConverterTest {

  @Test
  public void writesJsonAsEscapedXml() throws Exception {
    JSONObject json = new JSONObject(
        "{\"a\": 1, \"b\": [\"x\", [2, 3]], \"c\": \"\", \"content\": \"t<&\"}");
    assertEquals("<r><a>1</a><b>x</b><b><array>2</array><array>3</array></b><c/>t&lt;&amp;</r>",
        JsonXmlConverter.toXmlNamed(json, "r"));
    assertEquals("<array>&quot;q&#x1;&quot;</array>",
        JsonXmlConverter.toXml(new JSONArray("[\"\\\"q\\u0001\\\"\"]")));
  }
}
