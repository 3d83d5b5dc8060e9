/*
 * Reads a JSON string in ISO date form, such as 2026-12-01, into a LocalDate; it is the inverse of
 * LocalDateSerializer.
 */
package com.model.converter.json;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;

import java.io.IOException;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

public class LocalDateDeserializer extends JsonDeserializer<LocalDate> {
    @Override
    public LocalDate deserialize(JsonParser jsonParser, DeserializationContext deserializationContext) throws IOException, JsonProcessingException {
        // Text in any other shape, such as 2026-12-1, makes LocalDate.parse throw
        // DateTimeParseException.
        return LocalDate.parse(jsonParser.readValueAs(String.class), DateTimeFormatter.ISO_LOCAL_DATE);
    }
}
