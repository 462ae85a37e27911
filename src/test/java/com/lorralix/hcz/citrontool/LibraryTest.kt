/*
 * Checks library helpers that need no Bluetooth. The first two tests cover the hourly
 * natural-light templates, the two-way table between kelvin and the cct percentage, and the
 * numbering of the modes. The last covers how StateEvent turns a list of MeshDevice objects into
 * its payload. No test here touches AppDriver, so there is no teardown.
 */
package com.lorralix.hcz.citrontool

import com.lorralix.telinkblemeshlib.MeshDevice
import com.lorralix.telinkblemeshlib.models.NaturalLight
import com.lorralix.telinkblemeshlib.models.NaturalLight.Template
import com.lorralix.telinkblemeshlib.mqttdeviceevent.AbstractMqttDeviceEvent
import com.lorralix.telinkblemeshlib.mqttdeviceevent.StateEvent
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The project's own library files, NaturalLight and StateEvent. */
@RunWith(RobolectricTestRunner::class)
class LibraryTest {
    /**
     * Indexing the result by hour works because every template is checked to hold 24 items for
     * hours 0 to 23 in order.
     */
    private fun row(template: Template) = NaturalLight.makeTemplateNaturalLight(template).items

    @Test
    fun templatesHaveAnHourlyItemWithTheirBrightnessAndTheCctOfTheirKelvin() {
        for (t in Template.values()) {
            val items = row(t)
            // Each template has exactly one item per hour, always on the hour.
            assertEquals((0..23).toList(), items.map { it.hour })
            assertEquals(setOf(0), items.map { it.minute }.toSet())
        }
        // standard: 2000 K at night, 6500 K at 13:00, 4000 K at 18:00
        val standard = row(Template.standard)
        // cct runs opposite to kelvin: by the table below, 2000 K is cct 100 and 6500 K is cct 0,
        // so the night item is warm and at 5% brightness.
        assertEquals(listOf(100, 5), standard[0].let { listOf(it.cct, it.brightness) })
        assertEquals(listOf(0, 100), standard[13].let { listOf(it.cct, it.brightness) })
        assertEquals(listOf(60, 25), standard[18].let { listOf(it.cct, it.brightness) })
        // office: 4500 K dimmed at night, 5500 K at 9:00
        assertEquals(listOf(45, 10), row(Template.office)[0].let { listOf(it.cct, it.brightness) })
        assertEquals(listOf(20, 100), row(Template.office)[9].let { listOf(it.cct, it.brightness) })
        // healthCare: 3500 K at 9:00 half bright, 3000 K at 20:00
        assertEquals(listOf(70, 50), row(Template.healthCare)[9].let { listOf(it.cct, it.brightness) })
        assertEquals(listOf(80, 20), row(Template.healthCare)[20].let { listOf(it.cct, it.brightness) })
    }

    @Test
    fun kelvinAndCctConvertByTheTableAndFallBackTo4500K() {
        // Most 500 K steps lower cct by 10, but 4000 to 4500 and 4500 to 5000 each drop it by 15.
        val table = mapOf(2000 to 100, 2500 to 90, 3000 to 80, 3500 to 70, 4000 to 60,
            4500 to 45, 5000 to 30, 5500 to 20, 6000 to 10, 6500 to 0)
        // Both directions are checked for each pair, so the table must stay one to one.
        for ((kelvin, cct) in table) {
            assertEquals(cct, NaturalLight.getCctFromKelvin(kelvin))
            assertEquals(kelvin, NaturalLight.getKelvinFromCct(cct))
        }
        // Values off the table fall back to 4500 K / cct 45.
        for (cct in listOf(50, -1, 101)) assertEquals(4500, NaturalLight.getKelvinFromCct(cct))
        for (kelvin in listOf(4200, 0, 7000)) assertEquals(45, NaturalLight.getCctFromKelvin(kelvin))
        assertEquals(NaturalLight.Mode.mode1, NaturalLight.getMode(9))
        // getModeValue numbers the four modes from 1 in their declared order.
        assertEquals(listOf(1, 2, 3, 4), NaturalLight.Mode.values().map { NaturalLight.getModeValue(it) })
    }

    @Test
    fun stateEventCarriesEachDeviceStateInOrder() {
        // The devices are given by address, state and brightness, and the payload must keep their
        // order.
        val devices = arrayListOf(MeshDevice(1, MeshDevice.State.on, 80), MeshDevice(7, MeshDevice.State.offline, 0))
        val event = StateEvent(devices)
        assertEquals(AbstractMqttDeviceEvent.EventType.state, event.eventType)
        assertEquals(listOf(
            mapOf("address" to 1, "state" to "on", "brightness" to 80),
            mapOf("address" to 7, "state" to "offline", "brightness" to 0),
        ), event.payloadValue)
        // An empty device list gives an empty payload list.
        assertEquals(emptyList<Any>(), StateEvent(ArrayList()).payloadValue)
    }
}
