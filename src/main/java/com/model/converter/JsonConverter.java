/*
 * Stores a value of any type X in a single string column as JSON text and reads it back. The
 * supplied TypeReference keeps the full generic type, for example a list of a given element class,
 * so reads rebuild the right structure. Each converter owns an ObjectMapper set up with custom
 * serializers and deserializers for LocalDateTime, LocalDate and ZonedDateTime, which replace the
 * mapper's handling of those types. Null goes to null in both directions, an empty column also
 * reads as null, and any Jackson failure is logged and rethrown as a JsonConverterException.
 */
package com.model.converter;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.module.SimpleModule;
import com.model.converter.exceptions.JsonConverterException;
import com.model.converter.json.LocalDateDeserializer;
import com.model.converter.json.LocalDateSerializer;
import com.model.converter.json.LocalDatetimeDeserializer;
import com.model.converter.json.LocalDatetimeSerializer;
import com.model.converter.json.ZonedDatetimeDeserializer;
import com.model.converter.json.ZonedDatetimeSerializer;

import java.io.IOException;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZonedDateTime;

import javax.persistence.AttributeConverter;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class JsonConverter<X> implements AttributeConverter<X, String> {
    private static final Logger LOG = LoggerFactory.getLogger(JsonConverter.class);

    private final ObjectMapper objectMapper;
    private final TypeReference<X> typeRef;

    /**
     * The mapper is configured once here and reused by both conversion methods, so the date
     * formats of the registered module govern every value this instance writes and reads.
     */
    public JsonConverter(TypeReference<X> typeRef) {
        this.typeRef = typeRef;

        this.objectMapper = new ObjectMapper();
        SimpleModule module = new SimpleModule();
        module.addSerializer(LocalDateTime.class, new LocalDatetimeSerializer());
        module.addDeserializer(LocalDateTime.class, new LocalDatetimeDeserializer());
        module.addSerializer(LocalDate.class, new LocalDateSerializer());
        module.addDeserializer(LocalDate.class, new LocalDateDeserializer());
        module.addSerializer(ZonedDateTime.class, new ZonedDatetimeSerializer());
        module.addDeserializer(ZonedDateTime.class, new ZonedDatetimeDeserializer());

        objectMapper.registerModule(module);
    }

    @Override
    public String convertToDatabaseColumn(X x) {
        if (x == null) {
            return null;
        }
        try {
            return objectMapper.writeValueAsString(x);
        } catch (JsonProcessingException e) {
            // The log message embeds the whole value through its toString, so large or sensitive
            // values end up in the log as they are.
            LOG.error("JSON writing error, " + x, e);
            throw new JsonConverterException("Can't serialize to JSON", e);
        }
    }

    @Override
    public X convertToEntityAttribute(String json) {
        // An empty column is treated like SQL NULL, because an empty string is not valid JSON and
        // would otherwise fail to parse.
        if (json == null || json.isEmpty()) {
            return null;
        }
        try {
            // Reading through typeRef rather than a Class object keeps generic parameters, so
            // nested elements are built as their declared types and not as plain maps.
            return objectMapper.readValue(json, typeRef);
        } catch (IOException e) {
            LOG.error("JSON reading error, " + json, e);
            throw new JsonConverterException("Can't deserialize from JSON", e);
        }
    }
}
