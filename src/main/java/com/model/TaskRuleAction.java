/*
 * Persists one action for a task rule: the rule id, a VehicleAction stored by constant name, and
 * an optional time delay. Lombok generates the accessors, a builder chained to AbstractObject's
 * and equality that also calls the superclass.
 */
package com.model;

import com.model.enums.VehicleAction;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.Table;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;
import lombok.ToString;
import lombok.experimental.SuperBuilder;

@SuperBuilder
@NoArgsConstructor
@AllArgsConstructor
@Data
@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
@Entity
@Table(name = "task_rule_actions")
public class TaskRuleAction extends AbstractObject {

    @Column(name = "task_rule_id", nullable = false)
    private Long taskRuleId;
    @Enumerated(EnumType.STRING)
    @Column(name = "action", nullable = false)
    private VehicleAction action;
    /**
     * The only nullable column here, so an action can be saved without a delay.
     */
    @Column(name = "time_delay")
    private Integer timeDelay;
}
