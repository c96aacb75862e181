package app.orm.mapping;

import com.j256.ormlite.dao.f_2;

public abstract class AbstractDao<T, ID> {

    /**
     * Transient, so the DAO handle is left out of Java serialization.
     */
    public transient f_2<T, ID> dao;
    public void setDao(f_2<T, ID> dao) {
        this.dao = dao;
    }
}
