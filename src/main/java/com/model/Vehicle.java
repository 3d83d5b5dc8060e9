/*
 * Maps one vehicle row of the vehicles table to a JPA entity, adding status, lock state, position,
 * battery, pricing discount and several foreign-key style ids to the common fields inherited from
 * AbstractObject. The table declares unique indexes on the QR code and battery id, plus composite
 * indexes that lead with partner id, then status and optionally category, for lookups that filter
 * by those columns together. Values are set through plain setters or through the nested Builder,
 * which fills a single instance step by step. Equality, hashing and the text form all cover every
 * mapped field, inherited ones included.
 */
package com.model;

import com.model.enums.LockStatus;
import com.model.enums.VehicleCategory;
import com.model.enums.VehicleStatus;

import java.math.BigDecimal;
import java.time.LocalDateTime;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.Index;
import javax.persistence.Table;

@Entity
@Table(name = "vehicles", indexes = {
    @Index(name = "IDX_VEHICLES_QRCODE", columnList = "qr_code", unique = true),
    @Index(name = "IDX_VEHICLES_BATTERY_ID", columnList = "battery_id", unique = true),
    @Index(name = "IDX_VEHICLES_PARTNER_ID_STATUS", columnList = "partner_id, status"),
    @Index(name = "IDX_VEHICLES_PARTNER_ID_STATUS_CATEGORY", columnList = "partner_id, status, category")
})

public class Vehicle extends AbstractObject {
    @Column(
        name = "frame_no",
        nullable = false
    )
    private String frameNo;
    @Column(
        name = "qr_code",
        nullable = false
    )
    private String qrCode;
    @Enumerated(EnumType.STRING)
    @Column(
        name = "status",
        nullable = false
    )
    private VehicleStatus status;
    @Enumerated(EnumType.STRING)
    @Column(
        name = "lock_status",
        nullable = true
    )
    private LockStatus lockStatus;
    // With scale 7, precision 9 leaves two digits before the decimal point, enough for latitudes
    // up to 90, e.g. 12.3456789.
    @Column(
        name = "lat",
        precision = 9,
        scale = 7
    )
    private Float lat;
    // Precision 10 with scale 7 leaves three integer digits, so longitudes up to 180 fit, e.g.
    // 123.4567890.
    @Column(
        name = "lng",
        precision = 10,
        scale = 7
    )
    private Float lng;
    @Column(name = "last_sync_at")
    protected LocalDateTime lastSyncAt;
    @Enumerated(EnumType.STRING)
    @Column(
        name = "category",
        nullable = false
    )
    private VehicleCategory category;
    // numeric(5, 2) holds up to three integer and two fractional digits, e.g. 123.45; the default
    // of 1 comes from the database only when an insert omits the column, since the field itself
    // starts as null.
    @Column(
        name = "discount",
        nullable = false,
        columnDefinition = "numeric(5, 2) default 1"
    )
    private BigDecimal discount;
    @Column(name = "graph_url")
    private String graphUrl;
    @Column(
        name = "battery_level",
        nullable = false
    )
    private Float batteryLevel;
    @Column(
        name = "region_id",
        nullable = false
    )
    private Long regionId;
    @Column(
        name = "iot_id",
        nullable = false
    )
    private Long iotId;
    @Column(
        name = "purchase_id",
        nullable = false
    )
    private Long purchaseId;
    @Column(
        name = "parking_id",
        nullable = false
    )
    private Long parkingId;
    @Column(
        name = "city_id",
        nullable = false
    )
    private Long cityId;
    @Column(
        name = "partner_id",
        nullable = false
    )
    private Long partnerId;
    @Column(name = "imei")
    private String imei;
    // Unique through IDX_VEHICLES_BATTERY_ID but not declared non-null, so a vehicle may have no
    // battery id.
    @Column(name = "battery_id")
    private Long batteryId;

    public String getFrameNo() {
        return frameNo;
    }

    public void setFrameNo(String frameNo) {
        this.frameNo = frameNo;
    }

    public String getQrCode() {
        return qrCode;
    }

    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }

    public VehicleStatus getStatus() {
        return status;
    }

    public void setStatus(VehicleStatus status) {
        this.status = status;
    }

    public LockStatus getLockStatus() {
        return lockStatus;
    }

    public void setLockStatus(LockStatus lockStatus) {
        this.lockStatus = lockStatus;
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

    public LocalDateTime getLastSyncAt() {
        return lastSyncAt;
    }

    public void setLastSyncAt(LocalDateTime lastSyncAt) {
        this.lastSyncAt = lastSyncAt;
    }

    public VehicleCategory getCategory() {
        return category;
    }

    public void setCategory(VehicleCategory category) {
        this.category = category;
    }

    public BigDecimal getDiscount() {
        return discount;
    }

    public void setDiscount(BigDecimal discount) {
        this.discount = discount;
    }

    public String getGraphUrl() {
        return graphUrl;
    }

    public void setGraphUrl(String graphUrl) {
        this.graphUrl = graphUrl;
    }

    public Float getBatteryLevel() {
        return batteryLevel;
    }

    public void setBatteryLevel(Float batteryLevel) {
        this.batteryLevel = batteryLevel;
    }

    public Long getRegionId() {
        return regionId;
    }

    public void setRegionId(Long regionId) {
        this.regionId = regionId;
    }

    public Long getIotId() {
        return iotId;
    }

    public void setIotId(Long iotId) {
        this.iotId = iotId;
    }

    public Long getPurchaseId() {
        return purchaseId;
    }

    public void setPurchaseId(Long purchaseId) {
        this.purchaseId = purchaseId;
    }

    public Long getParkingId() {
        return parkingId;
    }

    public void setParkingId(Long parkingId) {
        this.parkingId = parkingId;
    }

    public Long getCityId() {
        return cityId;
    }

    public void setCityId(Long cityId) {
        this.cityId = cityId;
    }

    public Long getPartnerId() {
        return partnerId;
    }

    public void setPartnerId(Long partnerId) {
        this.partnerId = partnerId;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public Long getBatteryId() {
        return batteryId;
    }

    public void setBatteryId(Long batteryId) {
        this.batteryId = batteryId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Vehicle vehicle = (Vehicle) o;
        return Objects.equals(id, vehicle.id) && Objects.equals(createdAt, vehicle.createdAt)
            && Objects.equals(updatedAt, vehicle.updatedAt) && Objects.equals(uuid, vehicle.uuid) && Objects.equals(frameNo, vehicle.frameNo)
            && Objects.equals(qrCode, vehicle.qrCode) && status == vehicle.status && lockStatus == vehicle.lockStatus
            && Objects.equals(lat, vehicle.lat) && Objects.equals(lng, vehicle.lng)
            && Objects.equals(lastSyncAt, vehicle.lastSyncAt) && Objects.equals(category, vehicle.category)
            && Objects.equals(discount, vehicle.discount) && Objects.equals(graphUrl, vehicle.graphUrl) && Objects.equals(batteryLevel,
            vehicle.batteryLevel) && Objects.equals(regionId, vehicle.regionId) && Objects.equals(iotId, vehicle.iotId) && Objects.equals(
            purchaseId, vehicle.purchaseId) && Objects.equals(parkingId, vehicle.parkingId) && Objects.equals(cityId, vehicle.cityId)
            && Objects.equals(imei, vehicle.imei) && Objects.equals(batteryId, vehicle.batteryId) && Objects.equals(partnerId, vehicle.partnerId);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, createdAt, updatedAt, uuid, batteryId, frameNo, qrCode, status, lockStatus,
            lat, lng, lastSyncAt, category, discount, graphUrl, batteryLevel, regionId, iotId, purchaseId, parkingId, cityId, partnerId, imei);
    }

    @Override
    public String toString() {
        // Produces text of the form Vehicle{ id=5, createdAt=..., status=..., batteryId=...}; null
        // fields print as null and nothing is masked.
        final StringBuilder sb = new StringBuilder("Vehicle{");
        sb.append(" id=").append(id);
        sb.append(", createdAt=").append(createdAt);
        sb.append(", updatedAt=").append(updatedAt);
        // String-typed fields other than imei are wrapped in quotes, and so is category, even
        // though it is an enum.
        sb.append(", uuid='").append(uuid).append('\'');
        sb.append(", frameNo='").append(frameNo).append('\'');
        sb.append(", qrCode='").append(qrCode).append('\'');
        sb.append(", status=").append(status);
        sb.append(", lockStatus=").append(lockStatus);
        sb.append(", lat=").append(lat);
        sb.append(", lng=").append(lng);
        sb.append(", lastSyncAt=").append(lastSyncAt);
        sb.append(", category='").append(category).append('\'');
        sb.append(", discount=").append(discount);
        sb.append(", graphUrl='").append(graphUrl).append('\'');
        sb.append(", batteryLevel=").append(batteryLevel);
        sb.append(", regionId=").append(regionId);
        sb.append(", iotId=").append(iotId);
        sb.append(", purchaseId=").append(purchaseId);
        sb.append(", parkingId=").append(parkingId);
        sb.append(", cityId=").append(cityId);
        sb.append(", partnerId=").append(partnerId);
        sb.append(", imei=").append(imei);
        sb.append(", batteryId=").append(batteryId);
        sb.append('}');
        return sb.toString();
    }

    // Chained setter wrapper over one Vehicle created when the Builder is constructed. No check is
    // made for columns declared non-null, and id, createdAt and updatedAt cannot be set through
    // it.
    public static final class Builder {
        private Vehicle vehicle = new Vehicle();

        public Builder uuid(String uuid){
            vehicle.setUuid(uuid);
            return this;
        }

        public Builder frameNo(String frameNo){
            vehicle.setFrameNo(frameNo);
            return this;
        }

        public Builder qrCode(String qrCode){
            vehicle.setQrCode(qrCode);
            return this;
        }

        public Builder status(VehicleStatus status){
            vehicle.setStatus(status);
            return this;
        }

        public Builder lockStatus(LockStatus lockStatus){
            vehicle.setLockStatus(lockStatus);
            return this;
        }

        public Builder lat(Float lat){
            vehicle.setLat(lat);
            return this;
        }

        public Builder lng(Float lng){
            vehicle.setLng(lng);
            return this;
        }

        /**
         * Named lastSync here but writes the lastSyncAt field.
         */
        public Builder lastSync(LocalDateTime lastSync){
            vehicle.setLastSyncAt(lastSync);
            return this;
        }

        public Builder category(VehicleCategory category){
            vehicle.setCategory(category);
            return this;
        }

        public Builder discount(BigDecimal discount){
            vehicle.setDiscount(discount);
            return this;
        }

        public Builder graphUrl(String graphUrl){
            vehicle.setGraphUrl(graphUrl);
            return this;
        }

        public Builder batteryLevel(Float batteryLevel){
            vehicle.setBatteryLevel(batteryLevel);
            return this;
        }

        public Builder regionId(Long regionId){
            vehicle.setRegionId(regionId);
            return this;
        }

        public Builder iotId(Long iotId){
            vehicle.setIotId(iotId);
            return this;
        }

        public Builder purchaseId(Long purchaseId){
            vehicle.setPurchaseId(purchaseId);
            return this;
        }

        public Builder parkingId(Long parkingId){
            vehicle.setParkingId(parkingId);
            return this;
        }

        public Builder cityId(Long cityId){
            vehicle.setCityId(cityId);
            return this;
        }

        public Builder partnerId(Long partnerId){
            vehicle.setPartnerId(partnerId);
            return this;
        }

        public Builder imei(String imei){
            vehicle.setImei(imei);
            return this;
        }

        public Builder batteryId(Long batteryId){
            vehicle.setBatteryId(batteryId);
            return this;
        }

        /**
         * Returns the same instance every time rather than a copy, so further Builder calls after
         * build still change the vehicle already handed out, and two build calls yield one shared
         * object.
         */
        public Vehicle build() {
            return vehicle;
        }
    }
}
