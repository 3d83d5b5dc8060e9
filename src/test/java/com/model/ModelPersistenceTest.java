/*
 * Round-trips the entity mappings through the persistence unit named model: each test saves
 * entities in one EntityManager, reads them back in a fresh one and compares, then checks stored
 * values, column types and indexes with native SQL, some of it on PostgreSQL's catalogs. All tests
 * share one EntityManagerFactory and one database, so they use distinct QR codes, battery ids and
 * order ids, and unique indexes fire only where a test means them to.
 */
package com.model;

import com.model.enums.BatteryStatus;
import com.model.enums.LockStatus;
import com.model.enums.TaskCategory;
import com.model.enums.TaskStatus;
import com.model.enums.VehicleAction;
import com.model.enums.VehicleCategory;
import com.model.enums.VehicleStatus;
import com.model.operation.Battery;
import com.model.operation.GroundTeamWorkRecord;

import java.math.BigDecimal;
import java.sql.SQLException;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.Persistence;
import javax.persistence.PersistenceException;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * Each job run as a back end runs it: Hibernate on PostgreSQL, schema made from the annotations.
 */
class ModelPersistenceTest {

    private static EntityManagerFactory emf;

    @BeforeAll
    static void open() {
        // System properties are passed as overrides, so a -D setting can point the unit at another
        // database without editing its configuration.
        emf = Persistence.createEntityManagerFactory("model", System.getProperties());
    }

    @AfterAll
    static void close() {
        emf.close();
    }

    /**
     * Commits in one EntityManager and reloads with find in a new one, so the result is built from
     * the stored row; the id comes from getIdentifier after commit, once the database has filled
     * it in.
     */
    private static <T> T saveAndReload(T entity) {
        EntityManager em = emf.createEntityManager();
        em.getTransaction().begin();
        em.persist(entity);
        em.getTransaction().commit();
        em.close();
        @SuppressWarnings("unchecked")
        T found = (T) find(entity.getClass(), emf.getPersistenceUnitUtil().getIdentifier(entity));
        return found;
    }

    private static <T> T find(Class<T> type, Object id) {
        EntityManager em = emf.createEntityManager();
        T found = em.find(type, id);
        em.close();
        return found;
    }

    private static void assertRefusedAsDuplicate(Object entity) {
        EntityManager em = emf.createEntityManager();
        em.getTransaction().begin();
        // The insert may be sent at persist or at commit, so both sit inside the lambda and either
        // may raise the exception.
        PersistenceException e = assertThrows(PersistenceException.class, () -> {
            em.persist(entity);
            em.getTransaction().commit();
        });
        // A failed commit can leave the transaction already ended, so rollback runs only while it
        // is still active.
        if (em.getTransaction().isActive()) em.getTransaction().rollback();
        em.close();
        // The JDBC error arrives wrapped in persistence exceptions, so the cause chain is walked
        // down to the first SQLException.
        Throwable cause = e;
        while (!(cause instanceof SQLException)) cause = cause.getCause();
        // SQLSTATE 23505 is PostgreSQL's unique_violation, so any other constraint failure fails
        // this check instead of passing it.
        assertEquals("23505", ((SQLException) cause).getSQLState(), "unique_violation");
    }

    private static List<?> query(String sql, Object id) {
        EntityManager em = emf.createEntityManager();
        // The value binds to the positional ?1; a one-column select yields a plain value per row,
        // several columns an Object[] per row.
        List<?> rows = em.createNativeQuery(sql).setParameter(1, id).getResultList();
        em.close();
        return rows;
    }

    /**
     * uuid, frame number and QR code all derive from qrCode, so QR-B gives v-QR-B and F-QR-B;
     * batteryId is chosen on its own.
     */
    private static Vehicle vehicle(String qrCode, Long batteryId) {
        return new Vehicle.Builder().uuid("v-" + qrCode).frameNo("F-" + qrCode).qrCode(qrCode)
                .status(VehicleStatus.RUNNING).lockStatus(LockStatus.UNLOCKED).lat(24.7136f).lng(46.6753f)
                .lastSync(LocalDateTime.of(2026, 12, 1, 10, 0)).category(VehicleCategory.E_BIKE)
                .discount(new BigDecimal("0.75")).batteryLevel(55.5f).regionId(1L).iotId(2L).purchaseId(3L)
                .parkingId(4L).cityId(5L).partnerId(6L).imei("IMEI").batteryId(batteryId).build();
    }

    @Test
    void vehicleReadsBackEqualWithEnumsByNameAndDiscountAsNumeric() {
        Vehicle saved = vehicle("QR-A", 100L);
        assertEquals(saved, saveAndReload(saved));
        Object[] row = (Object[]) query("select status, lock_status, category, discount from vehicles where id = ?1",
                saved.getId()).get(0);
        // Enums come back as their names; 0.75 returns with scale 2, and BigDecimal equality
        // checks scale, so 0.750 would not match.
        assertArrayEquals(new Object[]{"RUNNING", "UNLOCKED", "E_BIKE", new BigDecimal("0.75")}, row);
        Object[] discount = (Object[]) query("select data_type, numeric_precision, numeric_scale"
                + " from information_schema.columns where table_name = 'vehicles' and column_name = ?1", "discount").get(0);
        // Precision 5 and scale 2 hold values up to 999.99.
        assertEquals("numeric 5 2", discount[0] + " " + discount[1] + " " + discount[2]);
    }

    @Test
    void vehicleUniqueIndexesRefuseSameQrCodeOrBatteryId() {
        saveAndReload(vehicle("QR-B", 200L));
        // Same QR code as the saved vehicle, and so the same uuid and frame number too, with a
        // different battery id.
        assertRefusedAsDuplicate(vehicle("QR-B", 201L));
        // Here only battery id 200 repeats.
        assertRefusedAsDuplicate(vehicle("QR-C", 200L));
        // Two vehicles without a battery both save, since PostgreSQL unique indexes treat NULLs as
        // distinct.
        assertNotNull(saveAndReload(vehicle("QR-D", null)));
        assertNotNull(saveAndReload(vehicle("QR-E", null)));
    }

    @Test
    void taskReadsBackEqualAndHasItsIndexes() {
        Task saved = new Task.Builder().uuid("t-1").category(TaskCategory.RELOCATION).assigneeId(7L).assignerId(8L)
                .vehicleId(9L).lat(24.5f).lng(46.5f).note("move it").partnerId(6L).status(TaskStatus.ASSIGNED)
                .cityId(5L).build();
        assertEquals(saved, saveAndReload(saved));
        List<?> indexes = query("select indexdef from pg_indexes where tablename = ?1", "tasks");
        // Exactly twelve index definitions on tasks, so adding or dropping an index on Task breaks
        // this count.
        assertEquals(12, indexes.size());
        // endsWith pins the column order and the DESC sort as PostgreSQL prints them in indexdef.
        assertTrue(indexes.stream().anyMatch(d -> d.toString().endsWith("(vehicle_id, created_at DESC)")));
        assertTrue(indexes.stream().anyMatch(d -> d.toString().endsWith("(status, vehicle_id, finished_at DESC)")));
    }

    @Test
    void rideHistoryKeepsLocationsAsJsonAndOneHistoryPerOrder() {
        RideHistory saved = new RideHistory.Builder().uuid("r-1").orderId(500L).graphUrl("g")
                .locations(List.of(new float[]{24.71f, 46.67f}, new float[]{-33.5f, 151.25f})).build();
        RideHistory found = saveAndReload(saved);
        assertEquals(2, found.getLocations().size());
        assertArrayEquals(new float[]{24.71f, 46.67f}, found.getLocations().get(0));
        assertArrayEquals(new float[]{-33.5f, 151.25f}, found.getLocations().get(1));
        // The stored text is compact JSON with the floats in their shortest form, 24.71f written
        // as 24.71.
        assertEquals("[[24.71,46.67],[-33.5,151.25]]",
                query("select locations from ride_history where id = ?1", saved.getId()).get(0));

        // A second history for order 500 is refused; its uuid is null and its list empty, so only
        // the order id collides.
        assertRefusedAsDuplicate(new RideHistory.Builder().orderId(500L).locations(List.of()).build());
    }

    @Test
    void ruleNotificationsLinkRuleToMessageTemplate() {
        RegionRuleNotification region = new RegionRuleNotification.Builder().uuid("n-1").regionRuleId(11L)
                .messageTemplateId(12L).build();
        assertEquals(region, saveAndReload(region));
        assertEquals(12L, ((Number) query("select message_template_d from region_rule_notifications where id = ?1",
                region.getId()).get(0)).longValue());

        TaskRuleNotification task = TaskRuleNotification.builder().uuid("n-2").taskRuleId(21L).messageTemplateId(22L)
                .build();
        assertEquals(task, saveAndReload(task));
        assertEquals(22L, ((Number) query("select message_template_d from task_rule_notifications where id = ?1",
                task.getId()).get(0)).longValue());
    }

    @Test
    void taskRuleActionHoldsActionAndOptionalDelay() {
        TaskRuleAction delayed = TaskRuleAction.builder().taskRuleId(1L).action(VehicleAction.UNLOCK).timeDelay(15)
                .build();
        assertEquals(delayed, saveAndReload(delayed));
        TaskRuleAction immediate = TaskRuleAction.builder().taskRuleId(1L).action(VehicleAction.LOCK).build();
        // A delay left out of the builder reads back null, so an action can carry no delay at all.
        assertNull(saveAndReload(immediate).getTimeDelay());
    }

    @Test
    void batteryReadsBackEqualIncludingInheritedFields() {
        Battery saved = Battery.builder().uuid("b-1").partnerId(6L).chargingCycle(3).warrantyPeriod("2 years")
                .manufactureOn(LocalDate.of(2025, 2, 28)).batteryLevel(99.5f).status(BatteryStatus.MAINTENANCE)
                .latestUsageOn(LocalDate.of(2026, 12, 11)).supplierId(4L).build();
        Battery found = saveAndReload(saved);
        assertEquals(saved, found);
        assertEquals("MAINTENANCE", query("select status from battery where id = ?1", saved.getId()).get(0));

        // Equality covers the id: moving it on by one makes the reloaded copy differ from the
        // saved one.
        found.setId(found.getId() + 1);
        assertNotEquals(saved, found);
    }

    @Test
    void groundTeamWorkRecordKeepsOneShift() {
        GroundTeamWorkRecord saved = GroundTeamWorkRecord.builder().groundTeamUserId(9L)
                .startAt(LocalDateTime.of(2026, 12, 11, 8, 0)).endAt(LocalDateTime.of(2026, 12, 11, 16, 30))
                .workPeriod(8.5f).successfulTasks(10L).failedTasks(2L).totalTasks(12L).distance(37L).build();
        assertEquals(saved, saveAndReload(saved));
    }

    @Test
    void databaseAssignsIdAndSaveStampsCreatedAtThenUpdatedAt() throws InterruptedException {
        RegionRuleNotification saved = new RegionRuleNotification.Builder().regionRuleId(1L).messageTemplateId(2L)
                .build();
        RegionRuleNotification found = saveAndReload(saved);
        assertNotNull(found.getId());
        assertNotNull(found.getCreatedAt());
        // onCreate copies createdAt into updatedAt, so the first save leaves them equal.
        assertEquals(found.getCreatedAt(), found.getUpdatedAt());

        // Lets the clock move on, so the update's microsecond timestamp falls strictly after the
        // first one.
        Thread.sleep(5);
        EntityManager em = emf.createEntityManager();
        em.getTransaction().begin();
        // Changing a field of a managed entity is enough: the commit flushes an UPDATE, which runs
        // onUpdate.
        em.find(RegionRuleNotification.class, found.getId()).setMessageTemplateId(3L);
        em.getTransaction().commit();
        em.close();

        RegionRuleNotification updated = find(RegionRuleNotification.class, found.getId());
        assertEquals(found.getCreatedAt(), updated.getCreatedAt());
        assertTrue(updated.getUpdatedAt().isAfter(found.getUpdatedAt()));
    }
}
