/*
 * Persists the recorded track of one order in ride_history: the order id, an optional graph URL
 * and a list of float arrays that BoundaryConverter turns into a single TEXT column. A unique
 * index on order_id allows at most one row per order. Objects are made with setters or with the
 * nested Builder, which can also set the inherited id, uuid and timestamps. equals and hashCode
 * leave the locations out, and toString prints only how many there are.
 */
package com.model;

import com.model.converter.BoundaryConverter;

import java.time.LocalDateTime;
import java.util.List;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Convert;
import javax.persistence.Entity;
import javax.persistence.Index;
import javax.persistence.Table;

/**
 * Because order_id is unique, saving a second history for the same order fails at the database.
 */
@Entity
@Table(name = RideHistory.ENTITY_TABLE_NAME, indexes = {
        @Index(columnList = "order_id", unique = true)
})
public class RideHistory extends AbstractObject {

    static final String ENTITY_TABLE_NAME = "ride_history";

    @Column(name = "order_id", nullable = false)
    private Long orderId;
    @Column(name = "graph_url")
    private String graphUrl;

    // The whole list maps to one TEXT value through BoundaryConverter, so it is not stored in a
    // separate table and cannot be queried element by element.
    @Convert(converter = BoundaryConverter.class)
    @Column(name = "locations", columnDefinition = "TEXT")
    private List<float[]> locations;

    public Long getOrderId() {
        return orderId;
    }

    public void setOrderId(Long orderId) {
        this.orderId = orderId;
    }

    public String getGraphUrl() {
        return graphUrl;
    }

    public void setGraphUrl(String graphUrl) {
        this.graphUrl = graphUrl;
    }

    public List<float[]> getLocations() {
        return locations;
    }

    public void setLocations(List<float[]> locations) {
        this.locations = locations;
    }

    // Locations are skipped, so two histories that differ only in their points compare equal.
    // Comparing them would match only the same array objects anyway, since float[] equals checks
    // identity.
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof RideHistory)) return false;
        RideHistory that = (RideHistory) o;
        return Objects.equals(uuid, that.uuid) && Objects.equals(id, that.id) && Objects.equals(createdAt,
                that.createdAt) && Objects.equals(updatedAt, that.updatedAt) && Objects.equals(orderId,
                that.orderId) && Objects.equals(graphUrl, that.graphUrl);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, createdAt, updatedAt, uuid, orderId, graphUrl);
    }

    public static final class Builder {
        private RideHistory rideHistory;

        public Builder() {
            rideHistory = new RideHistory();
        }

        public Builder orderId(Long orderId) {
            rideHistory.setOrderId(orderId);
            return this;
        }

        public Builder graphUrl(String graphUrl) {
            rideHistory.setGraphUrl(graphUrl);
            return this;
        }

        public Builder locations(List<float[]> locations) {
            rideHistory.setLocations(locations);
            return this;
        }

        public Builder id(Long id) {
            rideHistory.setId(id);
            return this;
        }

        public Builder uuid(String uuid) {
            rideHistory.setUuid(uuid);
            return this;
        }

        public Builder createdAt(LocalDateTime createdAt) {
            rideHistory.setCreatedAt(createdAt);
            return this;
        }

        public Builder updatedAt(LocalDateTime updatedAt) {
            rideHistory.setUpdatedAt(updatedAt);
            return this;
        }

        public RideHistory build() {
            return rideHistory;
        }
    }

    // For example, with three arrays in locations the output contains locations='3 locations', and
    // a null list prints 0 instead of throwing.
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("RideHistory{");
        sb.append("orderId=").append(orderId);
        sb.append(", graphUrl='").append(graphUrl).append('\'');
        sb.append(", locations='").append(locations != null ? locations.size() : 0).append(" locations'");
        sb.append(", id=").append(id);
        sb.append(", uuid='").append(uuid).append('\'');
        sb.append(", createdAt=").append(createdAt);
        sb.append(", updatedAt=").append(updatedAt);
        sb.append('}');
        return sb.toString();
    }
}
