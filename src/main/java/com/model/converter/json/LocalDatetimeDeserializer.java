/*
 * Reads a JSON value as text and parses it into a LocalDateTime using the ISO local date-time
 * form, which has no zone or offset.
 */
package com.model.converter.json;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;

import java.io.IOException;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

public class LocalDatetimeDeserializer extends JsonDeserializer<LocalDateTime> {
    @Override
    public LocalDateTime deserialize(JsonParser jsonParser, DeserializationContext deserializationContext) throws IOException, JsonProcessingException {
        // Text that is not in that form, such as a value with an offset or a date alone, makes
        // parse throw DateTimeParseException instead of returning a value.
        return LocalDateTime.parse(jsonParser.readValueAs(String.class), DateTimeFormatter.ISO_LOCAL_DATE_TIME);
    }
}
