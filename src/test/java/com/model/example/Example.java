/*
 * Exercises the whole model once against a live database: one instance of each entity type is
 * persisted in a single transaction, then each is looked up by its id in a second EntityManager
 * and printed. The factory closes in finally whether or not the save succeeds. The database must
 * not already hold a vehicle with QR code QR-1 or battery 7, or a ride history for order 100,
 * since those columns are unique.
 */
package com.model.example;

import com.model.RegionRuleNotification;
import com.model.RideHistory;
import com.model.Task;
import com.model.TaskRuleAction;
import com.model.TaskRuleNotification;
import com.model.Vehicle;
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
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.Persistence;

/**
 * Does what a back end does with the model: saves one of each entity through Hibernate and reads
 * each back in a fresh EntityManager.
 */
public class Example {

    public static void main(String[] args) {
        // System properties such as -Djavax.persistence.jdbc.url override the persistence unit.
        EntityManagerFactory emf = Persistence.createEntityManagerFactory("model", System.getProperties());
        try {
            // List.of keeps this order for both saving and printing, and refuses null elements.
            List<Object> saved = List.of(
                    new Vehicle.Builder().uuid("v-1").frameNo("FR-1").qrCode("QR-1").status(VehicleStatus.AVAILABLE)
                            .lockStatus(LockStatus.LOCKED).lat(24.7136f).lng(46.6753f).category(VehicleCategory.SCOOTER)
                            .discount(new BigDecimal("1.00")).batteryLevel(87.5f).regionId(1L).iotId(2L).purchaseId(3L)
                            .parkingId(4L).cityId(5L).partnerId(6L).batteryId(7L).build(),
                    new Task.Builder().uuid("t-1").category(TaskCategory.BATTERY_SWAP).assignerId(1L).vehicleId(1L)
                            .lat(24.7f).lng(46.6f).partnerId(6L).status(TaskStatus.WAITING).cityId(5L).build(),
                    new RideHistory.Builder().orderId(100L)
                            .locations(List.of(new float[]{24.71f, 46.67f}, new float[]{24.72f, 46.68f})).build(),
                    new RegionRuleNotification.Builder().regionRuleId(1L).messageTemplateId(2L).build(),
                    TaskRuleNotification.builder().taskRuleId(1L).messageTemplateId(2L).build(),
                    TaskRuleAction.builder().taskRuleId(1L).action(VehicleAction.LOCK).timeDelay(30).build(),
                    Battery.builder().partnerId(6L).chargingCycle(12).manufactureOn(LocalDate.of(2026, 1, 15))
                            .batteryLevel(90f).status(BatteryStatus.ACTIVE).latestUsageOn(LocalDate.of(2026, 12, 1)).build(),
                    GroundTeamWorkRecord.builder().groundTeamUserId(9L).startAt(LocalDateTime.of(2026, 12, 1, 8, 0))
                            .endAt(LocalDateTime.of(2026, 12, 1, 16, 0)).workPeriod(8f).successfulTasks(5L)
                            .failedTasks(1L).totalTasks(6L).distance(42L).build());

            EntityManager em = emf.createEntityManager();
            em.getTransaction().begin();
            saved.forEach(em::persist);
            em.getTransaction().commit();
            // Closing the writer detaches the saved instances, which are used below only for their
            // class and id.
            em.close();

            // A fresh EntityManager, so find loads each row from the database rather than
            // returning the instance saved above.
            EntityManager reader = emf.createEntityManager();
            for (Object entity : saved) {
                // getIdentifier reads the id the database assigned during the save.
                Object id = emf.getPersistenceUnitUtil().getIdentifier(entity);
                System.out.println(reader.find(entity.getClass(), id));
            }
            reader.close();
        } finally {
            // Runs even when persisting or reading fails, so the factory is always released.
            emf.close();
        }
    }
}
