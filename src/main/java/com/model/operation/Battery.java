/*
 * Maps one row of the battery table as a JPA entity that inherits its common fields from
 * AbstractObject. Lombok generates accessors, equals, hashCode and toString that also cover the
 * parent's fields, a no-argument constructor for JPA, and a builder that chains with the parent's
 * builder. The table has indexes on the partner, supplier, purchase and status columns.
 */
package com.model.operation;

import com.model.AbstractObject;
import com.model.enums.BatteryStatus;

import java.time.LocalDate;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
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
@Table(name = "battery", indexes = {
        @Index(name = "IDX_BATTERY_PARTNER_ID", columnList = "partner_id"),
        @Index(name = "IDX_BATTERY_SUPPLIER_ID", columnList = "supplier_id"),
        @Index(name = "IDX_BATTERY_PURCHASE_ID", columnList = "purchase_id"),
        @Index(name = "IDX_BATTERY_STATUS", columnList = "status")
},
        uniqueConstraints = {}
)
@FieldDefaults(level = AccessLevel.PRIVATE)
@Data
@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
@NoArgsConstructor
@SuperBuilder
public class Battery extends AbstractObject {
    // Required, and held as a plain id rather than a mapped relation, so loading a battery does
    // not load the partner.
    @Column(name = "partner_id", nullable = false)
    Long partnerId;

    @Column(name = "charging_cycle", nullable = false)
    Integer chargingCycle;

    // Warranty values are kept as free text, so no numeric or date format is enforced here.
    @Column(name = "warranty_times")
    String warrantyTimes; // optional

    @Column(name = "warranty_period")
    String warrantyPeriod; // optional

    @Column(name = "manufacture_on", nullable = false)
    LocalDate manufactureOn;

    @Column(name = "battery_level", nullable = false)
    Float batteryLevel;

    // Stored as the constant's name, so renaming a BatteryStatus constant leaves existing rows
    // unreadable as that status.
    @Enumerated(EnumType.STRING)
    @Column(name = "status", nullable = false)
    BatteryStatus status;

    @Column(name = "latest_usage_on", nullable = false)
    LocalDate latestUsageOn;

    // Unlike partnerId, the supplier and purchase ids may be null.
    @Column(name = "supplier_id")
    Long supplierId;

    @Column(name = "purchase_id")
    Long purchaseId;
}
