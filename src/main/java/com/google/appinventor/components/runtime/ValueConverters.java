/*
 * Holds one shared instance of each ValueConverter implementation as a public constant, so callers
 * pick a converter by field instead of constructing one.
 */
package com.google.appinventor.components.runtime;

public final class ValueConverters {
   /**
    * All fields are static final and are initialized in declaration order when the class is first
    * loaded. After that, the same object goes to every caller and thread, so any state a converter
    * keeps is shared among them.
    */
   public static final ValueConverter doubleConverter = new DoubleConverter();
   public static final ValueConverter booleanConverter = new BooleanConverter();
   public static final ValueConverter byteArrayConverter = new ByteArrayTypeConverter();
   public static final ValueConverter rawListConverter = new RawListConverter();
   public static final ValueConverter bytesStringConverter = new BytesStringConverter();
   public static final ValueConverter stringListConverter = new StringListConverter();
   public static final ValueConverter stringMapConverter = new StringMapConverter();
   public static final ValueConverter pubsubNumsubMapConverter = new PubsubNumsubMapConverter();
   public static final ValueConverter stringSetConverter = new StringSetConverter();
   public static final ValueConverter listTypeConverter = new ListTypeConverter();
   public static final ValueConverter zSetAdapter = new ZSetAdapter();
   public static final ValueConverter mapAdapter = new MapAdapter();
   public static final ValueConverter zSetStringConverter = new ZSetStringConverter();
   public static final ValueConverter setConverter = new SetConverter();
   public static final ValueConverter resultConverter = new ResultConverter();
   public static final ValueConverter rawResultConverter = new RawResultConverter();
   public static final ValueConverter geoCoordinateListConverter = new GeoCoordinateListConverter();
   public static final ValueConverter geoRadiusWithParamsResultDecoder = new GeoRadiusWithParamsResultDecoder();
   public static final ValueConverter resultListConverter = new ResultListConverter();
   public static final ValueConverter listTypeAdapter = new ListTypeAdapter();
}
