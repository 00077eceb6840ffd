/*
 * Checks that SectionsList.getSectionNamesForKeys turns one section key into its name and a
 * comma-separated list of keys into their names, in order, joined by a comma and space.
 */
package es.pelvarex.CENLOMVANDROID.extras;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class SectionsListTest {

    @Test
    public void eachKeyBecomesItsNameAndSeveralAreJoined() {
        assertEquals("Hostelería", SectionsList.getSectionNamesForKeys("I"));
        assertEquals("Comercio al por mayor y al por menor; reparación de vehículos de motor y motocicletas, Hostelería",
                SectionsList.getSectionNamesForKeys("G, I"));
    }
}
