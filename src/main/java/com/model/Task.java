/*
 * Persists a task in the tasks table. Each task has a category and a status stored as enum names,
 * assigner and assignee ids, an optional vehicle, a point as lat and lng, the partner and city
 * ids, a note, a graph URL and a finish time. The table carries eleven indexes whose names come
 * from the constants below, built over vehicle, partner, status, category, city and the two person
 * ids. The nested Builder sets every not-null column plus a few optional ones; finishedAt and
 * graphUrl are set only through their setters. equals and hashCode cover every field except uuid.
 */
package com.model;

import com.model.enums.TaskCategory;
import com.model.enums.TaskStatus;

import java.time.LocalDateTime;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.Index;
import javax.persistence.Table;

/**
 * Index columns are listed in database order. The index named by
 * INDEX_VEHICLE_ID_FINISHED_AT_STATUS leads with status, so it helps queries filtering by status,
 * or by status and then vehicle, with the newest finished_at first, but not queries on vehicle
 * alone.
 */
@Entity
@Table(name = Task.ENTITY_TABLE_NAME, indexes = {
        @Index(name = Task.INDEX_VEHICLE_ID_AND_CREATED_AT, columnList = "vehicle_id, created_at DESC"),
        @Index(name = Task.INDEX_VEHICLE_ID_FINISHED_AT_STATUS, columnList = "status, vehicle_id, finished_at DESC"),
        @Index(name = Task.INDEX_CATEGORY, columnList = "category"),
        @Index(name = Task.ASSIGNEE_ID_INDEX, columnList = "assignee_id"),
        @Index(name = Task.ASSIGNER_ID_INDEX, columnList = "assigner_id"),
        @Index(name = Task.VEHICLE_ID_INDEX_NAME, columnList = "vehicle_id"),
        @Index(name = Task.PARTNER_ID_INDEX_NAME, columnList = "partner_id"),
        @Index(name = Task.STATUS_INDEX_NAME, columnList = "status"),
        @Index(name = Task.CITY_ID_INDEX_NAME, columnList = "city_id"),
        @Index(name = Task.PARTNER_ID_STATUS_INDEX_NAME, columnList = "partner_id, status"),
        @Index(name = Task.PARTNER_ID_UPDATED_AT_STATUS_INDEX_NAME, columnList = "partner_id, updated_at, status")
})
public class Task extends AbstractObject {

    static final String ENTITY_TABLE_NAME = "tasks";

    // These names are compile-time constants so that the @Index annotations above can use them,
    // because annotation values must be constant expressions.
    static final String INDEX_VEHICLE_ID_AND_CREATED_AT = "IDX_TASKS_VEHICLE_ID_AND_CREATED_AT_DESC";
    static final String INDEX_CATEGORY = "IDX_TASKS_CATEGORY";
    static final String INDEX_VEHICLE_ID_FINISHED_AT_STATUS = "IDX_TASKS_VEHICLE_ID_FINISHED_AT_DESC_STATUS";
    static final String ASSIGNEE_ID_INDEX = "IDX_TASKS_ASSIGNEE_ID";
    static final String ASSIGNER_ID_INDEX = "IDX_TASKS_ASSIGNER_ID";
    static final String VEHICLE_ID_INDEX_NAME = "IDX_TASKS_VEHICLE_ID";
    static final String PARTNER_ID_INDEX_NAME = "IDX_TASKS_PARTNER_ID";
    static final String STATUS_INDEX_NAME = "IDX_TASKS_STATUS";
    static final String CITY_ID_INDEX_NAME = "IDX_TASKS_CITY_ID";
    static final String PARTNER_ID_STATUS_INDEX_NAME = "IDX_TASKS_PARTNERID_STATUS";
    static final String PARTNER_ID_UPDATED_AT_STATUS_INDEX_NAME = "IDX_TASKS_PARTNERID_UPDATEDAT_STATUS";

    // Stored by constant name, so renaming a TaskCategory or TaskStatus constant leaves existing
    // rows unreadable, while reordering the constants does no harm.
    @Enumerated(EnumType.STRING)
    @Column(name = "category", nullable = false)
    private TaskCategory category;
    // Nullable, unlike assignerId, so a task can exist with no assignee.
    @Column(name = "assignee_id")
    private Long assigneeId;
    @Column(name = "assigner_id", nullable = false)
    private Long assignerId;
    @Column(name = "vehicle_id")
    private Long vehicleId;
    // Stays null until setFinishedAt is called, since the Builder has no method for it.
    @Column(name = "finished_at")
    private LocalDateTime finishedAt;
    // Precision 9 with scale 7 leaves two digits before the point, so values go up to 99.9999999.
    // lng below gets 10 and 7, which allows three digits, up to 999.9999999.
    @Column(name = "lat", precision = 9, scale = 7, nullable = false)
    private Float lat;
    @Column(name = "lng", precision = 10, scale = 7, nullable = false)
    private Float lng;
    @Column(name = "note")
    private String note;
    @Column(name = "partner_id", nullable = false)
    private Long partnerId;
    @Enumerated(EnumType.STRING)
    @Column(name = "status", nullable = false)
    private TaskStatus status;
    @Column(name = "city_id", nullable = false)
    private Long cityId;
    @Column(name = "graph_url")
    private String graphUrl;

    public TaskCategory getCategory() {
        return category;
    }

    public void setCategory(TaskCategory category) {
        this.category = category;
    }

    public Long getAssigneeId() {
        return assigneeId;
    }

    public void setAssigneeId(Long assigneeId) {
        this.assigneeId = assigneeId;
    }

    public Long getAssignerId() {
        return assignerId;
    }

    public void setAssignerId(Long assignerId) {
        this.assignerId = assignerId;
    }

    public Long getVehicleId() {
        return vehicleId;
    }

    public void setVehicleId(Long vehicleId) {
        this.vehicleId = vehicleId;
    }

    public LocalDateTime getFinishedAt() {
        return finishedAt;
    }

    public void setFinishedAt(LocalDateTime finishedAt) {
        this.finishedAt = finishedAt;
    }

    public Float getLat() {
        return lat;
    }

    public void setLat(Float lat) {
        this.lat = lat;
    }

    public Float getLng() {
        return lng;
    }

    public void setLng(Float lng) {
        this.lng = lng;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public Long getPartnerId() {
        return partnerId;
    }

    public void setPartnerId(Long partnerId) {
        this.partnerId = partnerId;
    }

    public TaskStatus getStatus() {
        return status;
    }

    public void setStatus(TaskStatus status) {
        this.status = status;
    }

    public Long getCityId() {
        return cityId;
    }

    public void setCityId(Long cityId) {
        this.cityId = cityId;
    }

    public String getGraphUrl() {
        return graphUrl;
    }

    public void setGraphUrl(String graphUrl) {
        this.graphUrl = graphUrl;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Uses getClass rather than instanceof, so a subclass instance never equals a Task; the
        // other entities here but Vehicle accept subclasses.
        if (o == null || getClass() != o.getClass()) return false;
        Task task = (Task) o;
        // Enums are compared with == because each constant is a single instance. The wrapped
        // values, lat and lng included, go through Objects.equals, which treats two nulls as
        // equal.
        return category == task.category && Objects.equals(id, task.id) && Objects.equals(createdAt,
                task.createdAt) && Objects.equals(updatedAt, task.updatedAt) && Objects.equals(assigneeId,
                task.assigneeId) && Objects.equals(assignerId, task.assignerId) && Objects.equals(vehicleId,
                task.vehicleId) && Objects.equals(finishedAt, task.finishedAt) && Objects.equals(lat, task.lat)
                && Objects.equals(lng, task.lng) && Objects.equals(note, task.note) && Objects.equals(partnerId,
                task.partnerId) && Objects.equals(cityId, task.cityId) && Objects.equals(graphUrl, task.graphUrl)
                && status == task.status;
    }

    @Override
    public int hashCode() {
        // Hashes the same fields equals compares, with uuid left out on both sides, so equal tasks
        // always get equal hashes.
        return Objects.hash(id, createdAt, updatedAt, category, assigneeId, assignerId, vehicleId, finishedAt, lat,
                lng, note, partnerId, status, cityId, graphUrl);
    }

    // Each Builder wraps one new Task. Nothing here checks that not-null columns such as category
    // or cityId were filled before the task is saved.
    public static final class Builder {
        private Task task;

        public Builder() {
            task = new Task();
        }

        public Builder uuid(String uuid) {
            task.setUuid(uuid);
            return this;
        }

        public Builder category(TaskCategory category) {
            task.setCategory(category);
            return this;
        }

        public Builder assigneeId(Long assigneeId) {
            task.setAssigneeId(assigneeId);
            return this;
        }

        public Builder assignerId(Long assignerId) {
            task.setAssignerId(assignerId);
            return this;
        }

        public Builder vehicleId(Long vehicleId) {
            task.setVehicleId(vehicleId);
            return this;
        }

        public Builder lat(Float lat) {
            task.setLat(lat);
            return this;
        }

        public Builder lng(Float lng) {
            task.setLng(lng);
            return this;
        }

        public Builder note(String note) {
            task.setNote(note);
            return this;
        }

        public Builder partnerId(Long partnerId) {
            task.setPartnerId(partnerId);
            return this;
        }

        public Builder status(TaskStatus status) {
            task.setStatus(status);
            return this;
        }

        public Builder cityId(Long cityId) {
            task.setCityId(cityId);
            return this;
        }

        /**
         * Returns the same Task on every call, so builder calls made after build still change the
         * object already returned.
         */
        public Task build() {
            return task;
        }
    }
}
