/*
 * Gives subclasses a settable ORMLite Dao field, marked transient so Java serialization skips it.
 */
package app.orm.mapping;

import com.j256.ormlite.dao.Dao;

public abstract class AbstractDao<T, ID> {

    public transient Dao<T, ID> dao;
    public void setDao(Dao<T, ID> dao) {
        this.dao = dao;
    }
}
