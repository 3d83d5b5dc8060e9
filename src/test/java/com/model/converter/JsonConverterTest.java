/*
 * Checks JsonConverter on a nested generic type: a map of lists of records holding a
 * LocalDateTime, a LocalDate and a ZonedDateTime must write as ISO text and read back equal, null
 * and empty input give null, and broken JSON raises JsonConverterException.
 */
package com.model.converter;

import com.fasterxml.jackson.core.type.TypeReference;
import com.model.converter.exceptions.JsonConverterException;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

class JsonConverterTest {

    record Stamps(LocalDateTime at, LocalDate on, ZonedDateTime zoned) {
    }

    /**
     * The anonymous TypeReference subclass keeps the full generic type Map<String, List<Stamps>>,
     * which a plain Class object would lose.
     */
    private final JsonConverter<Map<String, List<Stamps>>> converter =
            new JsonConverter<>(new TypeReference<Map<String, List<Stamps>>>() {
            });

    @Test
    void datesTravelAsIsoTextAndReadBackEqual() {
        Map<String, List<Stamps>> value = Map.of("shift", List.of(new Stamps(LocalDateTime.of(2026, 12, 1, 8, 30, 15, 250_000_000),
                LocalDate.of(2026, 12, 1), ZonedDateTime.of(2026, 12, 1, 8, 30, 0, 0, ZoneId.of("Asia/Riyadh")))));
        String json = converter.convertToDatabaseColumn(value);
        // 250,000,000 nanoseconds print as .25 because trailing zeros of the fraction are dropped;
        // the zoned value keeps its offset and bracketed region.
        assertEquals("{\"shift\":[{\"at\":\"2026-12-01T08:30:15.25\",\"on\":\"2026-12-01\","
                + "\"zoned\":\"2026-12-01T08:30:00+03:00[Asia/Riyadh]\"}]}", json);
        assertEquals(value, converter.convertToEntityAttribute(json));
    }

    @Test
    void nullOrEmptyColumnReadsAsNullAndNullValueStoresNull() {
        assertNull(converter.convertToEntityAttribute(null));
        assertNull(converter.convertToEntityAttribute(""));
        assertNull(converter.convertToDatabaseColumn(null));
    }

    @Test
    void unreadableJsonThrowsJsonConverterException() {
        assertThrows(JsonConverterException.class, () -> converter.convertToEntityAttribute("{\"shift\": [}"));
    }
}
