/*
 * Wraps NavController navigation so that an action the current destination does not define is
 * skipped instead of failing. When the action exists, it resolves the navigation by hand. It
 * merges the action's default arguments with those of the directions and handles a pop-only
 * action. It then looks up the target node in the graph and navigates to it by id with the
 * action's NavOptions.
 */
package app.settings;

import android.os.Bundle;

import androidx.navigation.NavAction;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.NavDirections;
import androidx.navigation.NavGraph;
import androidx.navigation.NavOptions;

public final class NavigationActionsKt {
    // SettingFullAlarmClickListener calls navigateTo by this name.
    public static final void navigateSafely(NavController navController, NavDirections directions) {
        navigateTo(navController, directions);
    }

    // Navigates only when the current destination knows the action of the directions.
    public static final void navigateTo(NavController navController, NavDirections directions) {
        NavOptions navOptions;
        NavDestination currentDestination = navController.getCurrentDestination();
        // Returns without navigating when there is no current destination or the destination
        // defines no action with this id, so callers get no exception in those cases.
        if (currentDestination == null || currentDestination.getAction(directions.getActionId()) == null) {
            return;
        }
        int actionId = directions.getActionId();
        Bundle directionArguments = directions.getArguments();
        NavDestination destination;
        if (currentDestination == null) {
            destination = navController.getGraph();
        } else {
            destination = currentDestination;
        }
        if (destination == null) {
            throw new IllegalStateException("no current navigation node");
        }
        NavAction navAction = destination.getAction(actionId);
        int destinationId;
        Bundle combinedArguments;
        if (navAction != null) {
            navOptions = navAction.getNavOptions();
            destinationId = navAction.getDestinationId();
            Bundle defaultArguments = navAction.getDefaultArguments();
            if (defaultArguments != null) {
                // The defaults are copied into a new Bundle, so adding the direction arguments
                // does not change the action's own default Bundle.
                combinedArguments = new Bundle();
                combinedArguments.putAll(defaultArguments);
            } else {
                combinedArguments = null;
            }
        } else {
            destinationId = actionId;
            navOptions = null;
            combinedArguments = null;
        }
        if (directionArguments != null) {
            if (combinedArguments == null) {
                combinedArguments = new Bundle();
            }
            // Direction arguments go in after the defaults, so on a shared key the direction wins:
            // a default count=1 with a direction count=3 yields count=3.
            combinedArguments.putAll(directionArguments);
        }
        // An action whose destination is 0 but which has a popUpTo only pops the back stack up to
        // that id, inclusive if so configured, and navigates nowhere.
        if (destinationId == 0 && navOptions != null && navOptions.getPopUpTo() != -1) {
            navController.popBackStack(navOptions.getPopUpTo(), navOptions.isPopUpToInclusive());
            return;
        }
        if (!(destinationId != 0)) {
            throw new IllegalArgumentException("Destination id == 0 can only be used in conjunction with a valid navOptions.popUpTo".toString());
        }

        // The lookup starts at the destination itself when it is a graph, otherwise at its parent
        // graph.
        NavDestination target = (destination instanceof NavGraph ? (NavGraph) destination : destination.getParent()).findNode(destinationId);
        if (target == null) {
            String concat = String.valueOf(destinationId);
            if (navAction != null) {
                throw new IllegalArgumentException("Navigation destination " + concat + " referenced from action " + String.valueOf(actionId) + " cannot be found from the current destination " + destination);
            }
            throw new IllegalArgumentException("Navigation action/destination " + concat + " cannot be found from the current destination " + destination);
        }
        // Navigates by the resolved node's id, not the action id, passing the merged arguments and
        // the action's options.
        navController.navigate(target.getId(), combinedArguments, navOptions);
    }
}
