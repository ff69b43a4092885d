/*
 * Declares no members; it provides only the type name.
 */
package superman.express.activity;

public final class ResourceConstantsHolder {
    
}
