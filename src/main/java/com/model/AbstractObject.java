package com.model;

import java.time.LocalDateTime;
import java.time.temporal.ChronoUnit;

import javax.persistence.Column;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.MappedSuperclass;
import javax.persistence.PrePersist;
import javax.persistence.PreUpdate;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;
import lombok.experimental.SuperBuilder;

/**
 * Row bookkeeping shared by every entity: the database assigns id, createdAt is stamped on the
 * first save and updatedAt on every save.
 */
@MappedSuperclass
@Getter
@Setter
@EqualsAndHashCode
@ToString
@NoArgsConstructor
@SuperBuilder
public abstract class AbstractObject {

    /**
     * Null until persisted. With IDENTITY the insert runs at persist, so the database hands back
     * the key straight away.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    protected Long id;
    @Column(name = "uuid")
    protected String uuid;
    /**
     * Lombok equality covers id, uuid and both stamps, so they must read back unchanged for saved
     * and reloaded rows to compare equal.
     */
    @Column(name = "created_at")
    protected LocalDateTime createdAt;
    @Column(name = "updated_at")
    protected LocalDateTime updatedAt;

    @PrePersist
    protected void onCreate() {
        // Cut to microseconds, what a timestamp column keeps, so a row reads back equal.
        createdAt = LocalDateTime.now().truncatedTo(ChronoUnit.MICROS);
        // Same value, so a fresh row has updatedAt equal to createdAt.
        updatedAt = createdAt;
    }

    @PreUpdate
    protected void onUpdate() {
        // Runs only when a changed entity is flushed; createdAt keeps its first stamp.
        updatedAt = LocalDateTime.now().truncatedTo(ChronoUnit.MICROS);
    }
}
