/*
 * Persists a link from a task rule id to a message template id, both required. Lombok generates
 * the accessors, a builder chained to AbstractObject's and equality that also calls
 * AbstractObject's.
 */
package com.model;

import javax.persistence.Column;
import javax.persistence.Entity;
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
@Table(name = "task_rule_notifications")
public class TaskRuleNotification extends AbstractObject {

    @Column(name = "task_rule_id", nullable = false)
    private Long taskRuleId;
    @Column(name = "message_template_d", nullable = false)
    private Long messageTemplateId;
}
