/*
 * NameComparator orders tuples alphabetically by their first element (audio, camera, video), so
 * the second elements read 2, 3, 1.
 */
package app.concurrent;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import lang.Tuple;

import org.junit.Test;

public class NameComparatorTest {
    @Test
    public void tuplesSortByTheirFirstElement() {
        List<Tuple> tuples = new ArrayList<>(List.of(new Tuple("video", 1), new Tuple("audio", 2), new Tuple("camera", 3)));
        tuples.sort(new NameComparator());
        assertEquals(List.of(2, 3, 1), List.of(tuples.get(0).second, tuples.get(1).second, tuples.get(2).second));
    }
}
