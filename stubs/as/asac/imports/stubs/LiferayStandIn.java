/**
 * Stand-in for the Liferay portal, not the portal itself: it does the portal's
 * part for this module only. It wires the components as Declarative Services
 * would, wraps the local service as Liferay's AopService handling does, and
 * gives them an in-memory HSQLDB database, a CounterLocalService and an
 * EntityCache.
 */
package as.asac.imports.stubs;

import as.asac.imports.service.RegistryEntryLocalService;
import as.asac.imports.service.impl.RegistryEntryLocalServiceImpl;
import as.asac.imports.service.persistence.impl.RegistryEntryPersistenceImpl;

import com.liferay.counter.kernel.service.CounterLocalService;
import com.liferay.portal.kernel.dao.orm.EntityCache;
import com.liferay.portal.kernel.model.BaseModel;
import com.liferay.portal.kernel.model.CacheModel;
import com.liferay.portal.kernel.util.Props;
import com.liferay.portal.kernel.util.PropsUtil;
import com.liferay.portal.kernel.util.ProxyFactory;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;

import java.nio.charset.StandardCharsets;

import java.sql.Connection;

import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.hsqldb.jdbc.JDBCDataSource;

/**
 * Builds the registry entry local service on a fresh in-memory HSQLDB database, fills its
 * persistence, counter and entity cache fields by reflection, and returns it behind a proxy over
 * its AOP interfaces.
 */
public class LiferayStandIn {

	public static RegistryEntryLocalService start() throws Exception {
		PropsUtil.setProps(ProxyFactory.newDummyInstance(Props.class));

		JDBCDataSource dataSource = new JDBCDataSource();

		dataSource.setUrl("jdbc:hsqldb:mem:portal" + System.nanoTime());
		dataSource.setUser("SA");

		// Liferay's portable column types as HSQLDB's, as DB.buildSQL does

		String sql = new String(
			LiferayStandIn.class.getResourceAsStream(
				"/META-INF/sql/tables.sql"
			).readAllBytes(),
			StandardCharsets.UTF_8);

		sql = sql.replaceAll(
			"\\bLONG\\b", "BIGINT"
		).replaceAll(
			"\\bTEXT\\b", "LONGVARCHAR"
		).replaceAll(
			"\\bDATE\\b", "TIMESTAMP"
		);

		try (Connection connection = dataSource.getConnection()) {
			connection.createStatement().execute(sql);
		}

		RegistryEntryPersistenceImpl registryEntryPersistenceImpl =
			new RegistryEntryPersistenceImpl();

		registryEntryPersistenceImpl.setDataSource(dataSource);
		_inject(
			registryEntryPersistenceImpl, "entityCache",
			_proxy(EntityCache.class, _entityCacheHandler()));

		RegistryEntryLocalServiceImpl registryEntryLocalServiceImpl =
			new RegistryEntryLocalServiceImpl();

		Map<String, Long> counters = new ConcurrentHashMap<>();

		_inject(
			registryEntryLocalServiceImpl, "counterLocalService",
			_proxy(
				CounterLocalService.class,
				(proxy, method, args) -> counters.merge(
					(String)args[0], 1L, Long::sum)));
		_inject(
			registryEntryLocalServiceImpl, "registryEntryPersistence",
			registryEntryPersistenceImpl);

		// Calls pass straight to the service with no transaction around them, unlike Liferay's AOP
		// proxy, which applies the service's transactional advice.
		Object aopProxy = Proxy.newProxyInstance(
			LiferayStandIn.class.getClassLoader(),
			registryEntryLocalServiceImpl.getAopInterfaces(),
			(proxy, method, args) -> {
				try {
					return method.invoke(registryEntryLocalServiceImpl, args);
				}
				catch (InvocationTargetException invocationTargetException) {
					throw invocationTargetException.getCause();
				}
			});

		registryEntryLocalServiceImpl.setAopProxy(aopProxy);

		return (RegistryEntryLocalService)aopProxy;
	}

	/**
	 * Keeps each model as the bytes its cache model writes, and rebuilds it
	 * from them, as a cluster-replicated entity cache does.
	 */
	private static InvocationHandler _entityCacheHandler() {
		Map<Object, byte[]> cache = new ConcurrentHashMap<>();

		return (proxy, method, args) -> {
			Object key = Arrays.asList(args[0], args[1]);

			if (method.getName().equals("putResult")) {
				ByteArrayOutputStream byteArrayOutputStream =
					new ByteArrayOutputStream();

				try (ObjectOutputStream objectOutputStream =
						new ObjectOutputStream(byteArrayOutputStream)) {

					objectOutputStream.writeObject(
						((BaseModel<?>)args[2]).toCacheModel());
				}

				cache.put(key, byteArrayOutputStream.toByteArray());
			}
			else if (method.getName().equals("removeResult")) {
				cache.remove(key);
			}
			else if (cache.containsKey(key)) {
				try (ObjectInputStream objectInputStream =
						new ObjectInputStream(
							new ByteArrayInputStream(cache.get(key)))) {

					CacheModel<?> cacheModel =
						(CacheModel<?>)objectInputStream.readObject();

					return cacheModel.toEntityModel();
				}
			}

			return null;
		};
	}

	private static void _inject(Object object, String name, Object value)
		throws Exception {

		for (Class<?> clazz = object.getClass(); clazz != null;
			 clazz = clazz.getSuperclass()) {

			try {
				Field field = clazz.getDeclaredField(name);

				field.setAccessible(true);
				field.set(object, value);

				return;
			}
			catch (NoSuchFieldException noSuchFieldException) {
			}
		}

		throw new NoSuchFieldException(name);
	}

	private static <T> T _proxy(
		Class<T> clazz, InvocationHandler invocationHandler) {

		return clazz.cast(
			Proxy.newProxyInstance(
				clazz.getClassLoader(), new Class<?>[] {clazz},
				invocationHandler));
	}

}
