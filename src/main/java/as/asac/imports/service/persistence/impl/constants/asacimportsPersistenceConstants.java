/*
 * Holds the service bundle's symbolic name and the OSGi filter strings built from it, which select
 * services from that bundle and its service configuration.
 */
package as.asac.imports.service.persistence.impl.constants;

public class asacimportsPersistenceConstants {

	public static final String BUNDLE_SYMBOLIC_NAME =
		"as.asac.imports.service";

	public static final String ORIGIN_BUNDLE_SYMBOLIC_NAME_FILTER =
		"(origin.bundle.symbolic.name=as.asac.imports.service)";

	public static final String SERVICE_CONFIGURATION_FILTER =
		"(&(origin.bundle.symbolic.name=as.asac.imports.service)" +
			"(name=service))";

}
