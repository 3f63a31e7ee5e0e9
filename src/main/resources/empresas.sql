-- Tables that the library reads; iniciar-bd.sh loads this file.
CREATE TABLE IF NOT EXISTS empgaleriafotosdetalle (
    intgalefotosdetallecodigo integer PRIMARY KEY,
    intgalefotoscodigo integer,
    vchgalefotosdetalletitulo varchar(200),
    vchgalefotosdetallefoto varchar(200),
    vchgalefotosdetalleformatofoto varchar(10),
    intusecodigo integer,
    datusefecha date,
    intestcodigo integer
);

CREATE TABLE IF NOT EXISTS empnoticias (
    intnotcodigo integer PRIMARY KEY,
    vchnottitulo varchar(200),
    vchnotresumen varchar(2000),
    vchnotfoto varchar(200),
    vchnotfotoformato1 varchar(10),
    datnotfecha date,
    intestcodigo integer
);
