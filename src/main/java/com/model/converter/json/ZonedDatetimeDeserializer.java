/*
 * Reads a JSON string in ISO zoned form into a ZonedDateTime, the form ZonedDatetimeSerializer
 * writes.
 */
package com.model.converter.json;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;

import java.io.IOException;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;

public class ZonedDatetimeDeserializer extends JsonDeserializer<ZonedDateTime> {
    @Override
    public ZonedDateTime deserialize(JsonParser jsonParser, DeserializationContext deserializationContext) throws IOException, JsonProcessingException {
        // The offset is required and the bracketed region optional:
        // 2026-12-01T08:30:00+03:00[Asia/Riyadh] parses, while 2026-12-01T08:30:00 throws.
        return ZonedDateTime.parse(jsonParser.readValueAs(String.class), DateTimeFormatter.ISO_ZONED_DATE_TIME);
    }
}
