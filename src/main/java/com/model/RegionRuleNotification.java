/*
 * Persists a link between a region rule id and a message template id as a row of
 * region_rule_notifications, with both held as plain Long ids rather than mapped relations.
 * Instances come either from the setters, which JPA uses as well, or from the nested Builder,
 * which sets the uuid and both ids.
 */
package com.model;

import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

@Entity
@Table(name = "region_rule_notifications")
public class RegionRuleNotification extends AbstractObject {

    /**
     * Both ids are declared not null in the schema, but neither the setters nor the Builder check
     * them before saving.
     */
    @Column(name = "region_rule_id", nullable = false)
    private Long regionRuleId;
    @Column(name = "message_template_d", nullable = false)
    private Long messageTemplateId;

    public Long getRegionRuleId() {
        return regionRuleId;
    }

    public void setRegionRuleId(Long regionRuleId) {
        this.regionRuleId = regionRuleId;
    }

    public Long getMessageTemplateId() {
        return messageTemplateId;
    }

    public void setMessageTemplateId(Long messageTemplateId) {
        this.messageTemplateId = messageTemplateId;
    }

    /**
     * The inherited id, uuid and timestamps are compared too, so an unsaved copy with the same two
     * ids does not equal the saved row once that row's id is set.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof RegionRuleNotification)) return false;
        RegionRuleNotification that = (RegionRuleNotification) o;
        return Objects.equals(id, that.id) && Objects.equals(uuid, that.uuid) && Objects.equals(createdAt,
                that.createdAt) && Objects.equals(updatedAt, that.updatedAt) && Objects.equals(regionRuleId,
                that.regionRuleId) && Objects.equals(messageTemplateId, that.messageTemplateId);
    }

    /**
     * Hashes the same six fields that equals compares, so changing any of them while the object
     * sits in a HashSet leaves it in the wrong bucket.
     */
    @Override
    public int hashCode() {
        return Objects.hash(id, createdAt, updatedAt, uuid, regionRuleId, messageTemplateId);
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("RegionRuleNotification{");
        sb.append("id=").append(id);
        sb.append(", uuid='").append(uuid).append('\'');
        sb.append(", createdAt=").append(createdAt);
        sb.append(", updatedAt=").append(updatedAt);
        sb.append(", regionRuleId=").append(regionRuleId);
        sb.append(", messageTemplateId=").append(messageTemplateId);
        sb.append('}');
        return sb.toString();
    }

    /**
     * build returns the single object made in the constructor, so builder calls made after build
     * keep changing the object already returned.
     */
    public static final class Builder {
        private RegionRuleNotification regionRuleNotification;

        public Builder() {
            regionRuleNotification = new RegionRuleNotification();
        }

        public Builder uuid(String uuid) {
            regionRuleNotification.setUuid(uuid);
            return this;
        }

        public Builder regionRuleId(Long regionRuleId) {
            regionRuleNotification.setRegionRuleId(regionRuleId);
            return this;
        }

        public Builder messageTemplateId(Long messageTemplateId) {
            regionRuleNotification.setMessageTemplateId(messageTemplateId);
            return this;
        }

        public RegionRuleNotification build(){
            return regionRuleNotification;
        }
    }
}
