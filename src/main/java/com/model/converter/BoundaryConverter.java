package com.model.converter;

import com.fasterxml.jackson.core.type.TypeReference;

import java.util.List;

/**
 * Stores a list of [lat, lng] points as JSON text.
 */
public class BoundaryConverter extends JsonConverter<List<float[]>> {
    public BoundaryConverter() {
        // The anonymous subclass keeps List<float[]> visible at runtime.
        super(new TypeReference<List<float[]>>() {
        });
    }
}
