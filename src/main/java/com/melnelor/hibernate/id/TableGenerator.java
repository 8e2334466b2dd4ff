package com.melnelor.hibernate.id;

import com.melnelor.hibernate.util.ReflectUtil;

import java.io.Serializable;

import org.hibernate.HibernateException;
import org.hibernate.engine.spi.SharedSessionContractImplementor;

/**
 * 表生成器
 */
public class TableGenerator extends org.hibernate.id.enhanced.TableGenerator {
	
	/**
	 * A non-null, non-empty, non-zero id is kept as is; only missing ids consume a value from the
	 * inherited table generator.
	 */
	@Override
	public Serializable generate(SharedSessionContractImplementor session, Object object) throws HibernateException {
        Serializable id = (Serializable) ReflectUtil.getIdValue(object);
        if (id == null || (String.class.isInstance(id) && id.toString().length() == 0)
        		|| (Number.class.isInstance(id) && ((Number) id).doubleValue() == 0)) {
        	id = super.generate(session, object);
        }
        return id;
    }

}
