/*
 * Names androidx.sqlite's FrameworkSQLiteOpenHelperFactory FiltersOpenHelperFactory within this
 * package.
 */
package unnamed

typealias FiltersOpenHelperFactory = androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory
