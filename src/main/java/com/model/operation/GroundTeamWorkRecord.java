/*
 * Maps one work session of a ground team user to the ground_team_work_record table, with the same
 * Lombok setup as other AbstractObject entities. Only the user id and start time are required; the
 * end time, work period, task counts and distance can stay null until filled in.
 */
package com.model.operation;

import com.model.AbstractObject;

import java.time.LocalDateTime;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Index;
import javax.persistence.Table;

import lombok.AccessLevel;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;
import lombok.ToString;
import lombok.experimental.FieldDefaults;
import lombok.experimental.SuperBuilder;

@Entity
@Table(name = "ground_team_work_record", indexes = {@Index(name = "IDX_GTWR_GROUND_TEAM_USER_ID", columnList = "ground_team_user_id")},
        uniqueConstraints = {}
)
@FieldDefaults(level = AccessLevel.PRIVATE)
@Data
@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
@NoArgsConstructor
@SuperBuilder
public class GroundTeamWorkRecord extends AbstractObject {
    @Column(name = "ground_team_user_id", nullable = false)
    Long groundTeamUserId;

    @Column(name = "start_at", nullable = false)
    LocalDateTime startAt;

    @Column(name = "end_at")
    LocalDateTime endAt;

    // The Java side holds a single-precision Float whatever precision and scale say, so values
    // keep only about seven significant digits.
    @Column(name = "work_period", precision = 18, scale = 4)
    Float workPeriod;

    @Column(name = "successful_tasks")
    Long successfulTasks;

    @Column(name = "failed_tasks")
    Long failedTasks;

    // Stored on its own; nothing in this class keeps it equal to successful plus failed tasks.
    @Column(name = "total_tasks")
    Long totalTasks;

    @Column(name = "distance")
    Long distance;
}
