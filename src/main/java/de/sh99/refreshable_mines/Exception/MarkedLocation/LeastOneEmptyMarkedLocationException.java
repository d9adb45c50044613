/*
 * Names start whenever start is null and stop otherwise, so with both corners null it still names
 * only start.
 */
package de.sh99.refreshable_mines.Exception.MarkedLocation;

import de.sh99.refreshable_mines.Entity.MarkedLocation;

public class LeastOneEmptyMarkedLocationException extends Exception
{
    /**
     * LeastOneEmptyMarkedLocationException Constructor
     *
     * @param markedLocation
     */
    public LeastOneEmptyMarkedLocationException(MarkedLocation markedLocation)
    {
        super("The " + (null == markedLocation.getStart() ? "start" : "stop") + " corner is not marked.");
    }
}
